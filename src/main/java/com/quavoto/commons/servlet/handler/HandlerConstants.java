package com.quavoto.commons.servlet.handler;

/**
 * These values must match the cases in BindingHandlerEvent.bind.
 */
public class HandlerConstants
{
	/**
	 * This codes points to request binding where to set dataobject
	 */
	public static final int REQUEST_BINDING = 1;

	/**
	 * This codes points to session binding where to set dataobject
	 */
	public static final int SESSION_BINDING = 2;
}
