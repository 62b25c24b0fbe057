package com.quavoto.commons.servlet.handler;

import java.util.EventObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Carries the request and response of one dispatch to a handler.
 */
public class HandlerEvent extends EventObject
{
	protected HttpServletRequest request;
	protected HttpServletResponse response;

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
	public HandlerEvent(Object source, HttpServletRequest request,
			HttpServletResponse response)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public HttpServletResponse getResponse()
	{
		return response;
	}
}
