package com.quavoto.commons.servlet.handler;

import com.quavoto.commons.servlet.ViewDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BindingHandlerEvent extends HandlerEvent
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
	public BindingHandlerEvent(ViewDispatcher source, HttpServletRequest request,
			HttpServletResponse response)
	{
		super(source, request, response);
	}


	/**
	 * Gets the <code>ViewDispatcher</code> on which the <code>Event</code>
	 * initially occurred.
	 *
	 * @return The object on which the Event initially occurred.
	 */
	public ViewDispatcher getViewDispatcher()
	{
		// The cast holds because only a ViewDispatcher is accepted as source.
		return (ViewDispatcher) super.getSource();
	}

	/**
	 * Only REQUEST_BINDING and SESSION_BINDING are handled; any other scope binds nothing.
	 */
	public void bind(String key, Object value, int scope)
	{
		switch(scope)
		{
			case HandlerConstants.REQUEST_BINDING:
				request.setAttribute(key, value);
				break;
			case HandlerConstants.SESSION_BINDING:
				// getSession() creates a session if the request has none.
				request.getSession().setAttribute(key, value);
				break;
		}
	}
	
	/**
	 * Binds into request scope by default.
	 */
	public void bind(String key, Object value)
	{
		bind(key, value, HandlerConstants.REQUEST_BINDING);
	}
}
