/*
 * Gives each handler kind an init method that receives the servlet context.
 */
package com.quavoto.commons.servlet.handler;

import javax.servlet.ServletContext;

public interface HandlerInitiator
{
	void init(ServletContext context);
	
}
