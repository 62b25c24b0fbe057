/*
 * Action handler that walks a multipart request with the streaming iterator. It describes each
 * form field by its text and each file by its name and byte count. It then keeps the list of
 * descriptions in the session under 'uploads' and redirects to the uploads view. A request that is
 * not multipart, or a parse failure, ends as ServletException.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.handler.ActionHandler;
import com.quavoto.commons.servlet.handler.ActionHandlerEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.util.Streams;

/** Reads a multipart upload as a stream, keeps what it read in the session and shows it. */
public class UploadHandler implements ActionHandler {

    public void init(ServletContext context) {
    }

    public void handle(ActionHandlerEvent event) throws ServletException, IOException {
        if (!event.isMultipart()) {
            throw new ServletException("The upload is not multipart/form-data.");
        }
        List<String> uploads = new ArrayList<String>();
        try {
            FileItemIterator items = event.parseMultipartContent();
            while (items.hasNext()) {
                FileItemStream item = items.next();
                // try-with-resources closes each part's stream before hasNext moves on to the next
                // part.
                try (InputStream in = item.openStream()) {
                    if (item.isFormField()) {
                        uploads.add("field " + item.getFieldName() + " = " + Streams.asString(in, "UTF-8"));
                    } else {
                        long size = 0;
                        byte[] buffer = new byte[8192];
                        // File content is read in 8 KiB chunks only to count it and is then
                        // dropped, so a file holding abc reports 3 bytes.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            size += n;
                        }
                        uploads.add("file " + item.getName() + " in field " + item.getFieldName() + ", " + size + " bytes");
                    }
                }
            }
        } catch (FileUploadException fue) {
            throw new ServletException(fue);
        }
        // The list goes into the session rather than the request so that it outlives the redirect,
        // which makes the browser send a new request.
        event.getRequest().getSession().setAttribute("uploads", uploads);
        event.sendRedirect("view?rid=uploads");
    }
}
