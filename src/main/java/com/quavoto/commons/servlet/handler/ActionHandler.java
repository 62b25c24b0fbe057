package com.quavoto.commons.servlet.handler;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Extends HandlerInitiator, so every action handler also takes the ServletContext through init.
 */
public interface ActionHandler extends HandlerInitiator
{
	/**
	 * Handler function for Action. 
	 * 
	 * Use this method to handle different 
	 * actions by invoking different functionalities. 
	 * 
	 * @param  event
	 * @throws  ServletException
	 * @throws  IOException
	 */
	void handle(ActionHandlerEvent event) throws ServletException, IOException;
}
