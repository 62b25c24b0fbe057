/*
 * Action dispatcher of the example app; its context setup builds the handler store through
 * ExampleStore.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.ActionDispatcher;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class ExampleActionDispatcher extends ActionDispatcher {

    protected void initContextBeans(ServletContext context) throws ServletException {
        ExampleStore.init(this, context);
    }
}
