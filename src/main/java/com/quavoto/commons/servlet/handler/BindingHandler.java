package com.quavoto.commons.servlet.handler;

import javax.servlet.ServletException;

/**
 * Use this interface to handle different functionalities for
 * binding data to UI.
 *
 */
public interface BindingHandler extends HandlerInitiator
{
	/**
	 * Handler function for data binding. 
	 * 
	 * Use this method to handler different 
	 * functionalities for binding data to UI. 
	 * For eg: fetching data for given array
	 * 
	 * @param  event
	 * @throws  ServletException
	 */
	void handle(BindingHandlerEvent event) throws ServletException;
}
