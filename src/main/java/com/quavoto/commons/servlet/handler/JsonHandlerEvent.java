package com.quavoto.commons.servlet.handler;

import com.quavoto.commons.servlet.JsonDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JsonHandlerEvent extends HandlerEvent
{
	/**
	 * Constructs a prototypical Event.
	 * 
	 * @param source
	 *            The object on which the Event initially occurred.
	 * @param request
	 *            The request data of request
	 * @param response
	 *            The response object for response.
	 */
	public JsonHandlerEvent(JsonDispatcher source, HttpServletRequest request,
			HttpServletResponse response)
	{
		super(source, request, response);
	}


	/**
	 * Gets the <code>JsonDispatcher</code> on which the <code>Event</code> initially
	 * occurred.
	 * 
	 * @return The object on which the Event initially occurred.
	 */
	public JsonDispatcher getJsonDispatcher()
	{
		// The cast holds because only a JsonDispatcher is accepted as source.
		return (JsonDispatcher) super.getSource();
	}

	/**
	 * Stays null until setData is called.
	 */
	private Object data = null;
	
	/**
	 * Specify the data to sent as JSON reponse
	 * @param data
	 */
	public void setData(Object data)
	{
		this.data = data;
	}
	
	/**
	 * Get the data to sent as JSON reponse
	 * @return Data Object
	 */
	public Object getData()
	{
		return this.data;
	}

}
