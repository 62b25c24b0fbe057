/*
 * Serves POST requests whose rid names a JSON handler and replies with one JSON object holding
 * success, status, message and, after a successful handle, data. A missing handler or a
 * JsonHandlerException becomes a failure reply instead of an HTTP error, while store lookup and
 * encoding failures surface as ServletException.
 */
package com.quavoto.commons.servlet;

import com.quavoto.commons.json.JsonException;
import com.quavoto.commons.json.JsonObject;
import com.quavoto.commons.json.JsonUtils;
import com.quavoto.commons.servlet.handler.HandlerStoreException;
import com.quavoto.commons.servlet.handler.JsonHandler;
import com.quavoto.commons.servlet.handler.JsonHandlerEvent;
import com.quavoto.commons.servlet.handler.JsonHandlerException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class JsonDispatcher extends BaseDispatcher {
    
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        String rid = req.getParameter("rid");

        if (rid == null) {
            throw new ServletException("'rid' is undefined.");
        }
        JsonHandler handler = null;
        try {
            // A lookup exception aborts the request, but a null result is reported in the reply
            // below.
            handler = handlers.getJsonHandler(rid);
        } catch (HandlerStoreException hse) {
            throw new ServletException(hse);
        }

        JsonObject response = new JsonObject();
        try {
            boolean success = true;
            int status = 0;
            String message = null;

            if (handler != null) {
                handler.init(context);
                try {
                    JsonHandlerEvent event = new JsonHandlerEvent(this, req, resp);
                    handler.handle(event);
                    // Only reached when handle returns normally, so failure replies carry no data
                    // key.
                    response.put("data", event.getData());
                } catch (JsonHandlerException jhe) {
                    success = false;
                    status = jhe.getStatus();
                    message = jhe.getMessage();
                }
            } else {
                success = false;
                // -1 marks an unknown rid; handler failures carry the exception's own status.
                status = -1;
                message = "Handler for 'rid' is undefined.";
            }
            response.put("success", success);
            response.put("status", status);
            response.put("message", message);
        } catch (JsonException je) {
            throw new ServletException(je);
        }

        Writer writer = resp.getWriter();
        try {
            writer.write(JsonUtils.encode(response));
        } catch (JsonException je) {
            throw new ServletException(je);
        } finally {
            // The writer is closed even when encoding fails, ending the response.
            writer.close();
        }
    }
}
