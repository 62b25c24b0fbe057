/*
 * Checked wrapper for failures while building or querying the handler store.
 */
package com.quavoto.commons.servlet.handler;

public class HandlerStoreException extends Exception {
	public HandlerStoreException(Throwable t)
	{
		super(t);
	}
	
	public HandlerStoreException(String msg)
	{
		super(msg);
	}
}
