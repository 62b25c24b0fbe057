/*
 * Shared by the three example dispatchers, so that each builds the same handler store from the web
 * app's XML resource and sets it in the servlet context.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.handler.HandlerStoreBuilder;
import com.quavoto.commons.servlet.handler.HandlerStoreException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/** What each dispatcher's initContextBeans does: reads WEB-INF/handler-store.xml into the context. */
final class ExampleStore {

    private ExampleStore() {
    }

    static void init(GenericServlet dispatcher, ServletContext context) throws ServletException {
        try {
            // The attribute name comes from the dispatcher's HANDLER_STORE init-param, and each
            // call builds a new store that replaces whatever was set under that name.
            context.setAttribute(dispatcher.getInitParameter("HANDLER_STORE"), HandlerStoreBuilder.buildStore(
                    context.getResourceAsStream("/WEB-INF/handler-store.xml")));
        } catch (HandlerStoreException hse) {
            // Wrapped because initContextBeans may only throw ServletException.
            throw new ServletException(hse);
        }
    }
}
