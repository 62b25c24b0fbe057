package com.quavoto.commons.servlet.handler;

/**
 * Failures are reported only as JsonHandlerException, which may carry a status.
 */
public interface JsonHandler extends HandlerInitiator
{
	/**
	 * Handler function for JSON. 
	 * 
	 * Use this method to handler different 
	 * operation and send JSON response. 
	 * For eg: sending JSON format string.
	 * 
	 * @param  event
	 * @throws  JsonHandlerException
	 */
	void handle(JsonHandlerEvent event) throws JsonHandlerException;
}
