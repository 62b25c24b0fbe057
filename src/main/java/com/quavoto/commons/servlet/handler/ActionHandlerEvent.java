package com.quavoto.commons.servlet.handler;

import com.quavoto.commons.servlet.ActionDispatcher;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class ActionHandlerEvent extends HandlerEvent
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
	public ActionHandlerEvent(ActionDispatcher source, HttpServletRequest request,
			HttpServletResponse response)
	{
		super(source, request, response);
	}


	/**
	 * Gets the <code>ActionDispatcher</code> on which the <code>Event</code>
	 * initially occurred.
	 * 
	 * @return The object on which the Event initially occurred.
	 */
	public ActionDispatcher getActionDispatcher()
	{
		// The cast holds because the constructor accepts only an ActionDispatcher as source.
		return (ActionDispatcher) super.getSource();
	}

	/**
	 * Returns true or false. If it is multipart or not
	 * 
	 * @return true if multipart of false
	 */
	public boolean isMultipart()
	{
		// True only for a POST whose content type begins with multipart/.
		return ServletFileUpload.isMultipartContent(request);
	}

	/**
	 * Uses the streaming API: parts are read straight from the request body, so the iterator can
	 * be walked once, in order.
	 */
	public FileItemIterator parseMultipartContent() throws FileUploadException, IOException
	{
		ServletFileUpload upload = new ServletFileUpload();
		return upload.getItemIterator(request);
	}
	
	/**
	 * To redirect the user to a new url.
	 * @param location
	 * @throws IOException
	 */
	public void sendRedirect(String location) throws IOException
	{
		// Like any servlet redirect, this fails once the response is committed.
		response.sendRedirect(location);
	}
}
