/*
 * View dispatcher of the example app: its context setup builds the handler store through
 * ExampleStore, and its default step marks the response as UTF-8 HTML.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.ViewDispatcher;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExampleViewDispatcher extends ViewDispatcher {

    protected void initContextBeans(ServletContext context) throws ServletException {
        ExampleStore.init(this, context);
    }

    protected void handleDefault(HttpServletRequest req, HttpServletResponse resp) {
        resp.setContentType("text/html;charset=UTF-8");
    }
}
