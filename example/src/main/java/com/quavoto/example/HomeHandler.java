/*
 * Binding handler for the home page: it binds a greeting for the request and a view count kept in
 * the session.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.handler.BindingHandler;
import com.quavoto.commons.servlet.handler.BindingHandlerEvent;
import com.quavoto.commons.servlet.handler.HandlerConstants;

import javax.servlet.ServletContext;

/** Binds a greeting for this request and counts this session's views of the home page. */
public class HomeHandler implements BindingHandler {

    public void init(ServletContext context) {
    }

    public void handle(BindingHandlerEvent event) {
        String name = event.getRequest().getParameter("name");
        // A null or empty name becomes "stranger", so a request with no name gets "Hello,
        // stranger!".
        event.bind("greeting", "Hello, " + (name == null || name.isEmpty() ? "stranger" : name) + "!");

        Integer views = (Integer) event.getRequest().getSession().getAttribute("views");
        // The count read from the session is bound back with SESSION_BINDING, so the first view
        // gives 1, the next 2, and so on.
        event.bind("views", views == null ? 1 : views + 1, HandlerConstants.SESSION_BINDING);
    }
}
