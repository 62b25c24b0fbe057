/*
 * Shared servlet setup: init stores the servlet context, lets the subclass register its context
 * beans, then fetches the HandlerStore from the context attribute named by the HANDLER_STORE init
 * parameter.
 */
package com.quavoto.commons.servlet;

import com.quavoto.commons.servlet.handler.HandlerStore;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseDispatcher extends HttpServlet {
    protected Log log;

    protected HandlerStore handlers;
    protected ServletContext context;

    protected abstract void initContextBeans(ServletContext context) throws ServletException;

    public BaseDispatcher() {
        log = LogFactory.getLog(BaseDispatcher.class);
    }

    public void init() throws ServletException {
        context = getServletContext();
        // Runs before the store lookup, so a subclass can place the HandlerStore into the context
        // here.
        initContextBeans(context);

        String handlerStore = getInitParameter("HANDLER_STORE");
        if (handlerStore == null) {
            throw new ServletException("HANDLER_STORE is undefined.");
        }
        handlers = (HandlerStore) context.getAttribute(handlerStore);
    }
}
