/*
 * Serves POST requests by looking up an action handler by the rid parameter, initialising it with
 * the servlet context and passing it the request and response.
 */
package com.quavoto.commons.servlet;

import com.quavoto.commons.servlet.handler.ActionHandler;
import com.quavoto.commons.servlet.handler.ActionHandlerEvent;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ActionDispatcher extends BaseDispatcher {

    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        
        String rid = req.getParameter("rid");

        if (rid == null) {
            throw new ServletException("'rid' is undefined");
        }
        ActionHandler handler = null;
        // Any failure, including a lookup or handler exception, is rethrown wrapped in a
        // ServletException; this method writes nothing to the response itself.
        try {
            handler = handlers.getActionHandler(rid);
            handler.init(context);
            ActionHandlerEvent event = new ActionHandlerEvent(this, req, resp);
            handler.handle(event);
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }
}
