/*
 * JSON dispatcher of the example app; its context setup builds the handler store through
 * ExampleStore.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.JsonDispatcher;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class ExampleJsonDispatcher extends JsonDispatcher {

    protected void initContextBeans(ServletContext context) throws ServletException {
        ExampleStore.init(this, context);
    }
}
