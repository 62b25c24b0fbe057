/*
 * Checked error from a JSON handler that carries an integer status with its message.
 */
package com.quavoto.commons.servlet.handler;

public class JsonHandlerException extends Exception
{
	private int status;
	public JsonHandlerException(int status, String msg)
	{
		super(msg);
		this.status = status;
	}
	
	public JsonHandlerException(String msg)
	{
		// A status of -1 means none was given.
		this(-1, msg);
	}
	
	public int getStatus()
	{
		return this.status;
	}
}
