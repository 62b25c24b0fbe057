/*
 * Fixture for the dispatcher tests. It holds an in-memory handler store XML that names three small
 * handlers, one each of the JSON, binding and action kinds, and the store makes them from those
 * class names. Helpers build that store into the servlet context, start a dispatcher with
 * init-params, and make requests with parameters. The dispatcher tests call initContextBeans from
 * their anonymous subclasses, so each start builds the store under the name in HANDLER_STORE.
 */
package com.quavoto.commons.servlet;

import com.quavoto.commons.servlet.handler.ActionHandler;
import com.quavoto.commons.servlet.handler.ActionHandlerEvent;
import com.quavoto.commons.servlet.handler.BindingHandler;
import com.quavoto.commons.servlet.handler.BindingHandlerEvent;
import com.quavoto.commons.servlet.handler.HandlerConstants;
import com.quavoto.commons.servlet.handler.HandlerStoreBuilder;
import com.quavoto.commons.servlet.handler.HandlerStoreException;
import com.quavoto.commons.servlet.handler.JsonHandler;
import com.quavoto.commons.servlet.handler.JsonHandlerEvent;
import com.quavoto.commons.servlet.handler.JsonHandlerException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.util.Streams;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/** The web app of the dispatcher tests: its handlers, its handler store and how it starts a dispatcher. */
public class TestWebApp {

    /**
     * The element name picks the kind a handler is found under, so 'greet' is a JSON handler and a
     * binding lookup for it answers null.
     */
    public static final String STORE_XML = "<handler-store>"
            + "<json id='greet' type='" + Greet.class.getName() + "'/>"
            + "<binding id='home' type='" + Home.class.getName() + "'/>"
            + "<action id='upload' type='" + Upload.class.getName() + "'/>"
            + "</handler-store>";

    /**
     * Answers {"greeting":"Hello Ann"} for name Ann; only a null or empty name fails, with status
     * 7, so a name of spaces is still greeted.
     */
    public static class Greet implements JsonHandler {
        public void init(ServletContext context) {
        }

        public void handle(JsonHandlerEvent event) throws JsonHandlerException {
            String name = event.getRequest().getParameter("name");
            if (name == null || name.isEmpty()) {
                throw new JsonHandlerException(7, "'name' is empty.");
            }
            event.setData(Collections.singletonMap("greeting", "Hello " + name));
        }
    }

    public static class Home implements BindingHandler {
        public void init(ServletContext context) {
        }

        public void handle(BindingHandlerEvent event) {
            // The count read from the session is bound back with SESSION_BINDING, so two requests
            // in one session leave 2.
            Integer views = (Integer) event.getRequest().getSession().getAttribute("views");
            event.bind("views", views == null ? 1 : views + 1, HandlerConstants.SESSION_BINDING);
            // Bound in the default scope; with no name parameter, the concatenation gives "Hello
            // null".
            event.bind("greeting", "Hello " + event.getRequest().getParameter("name"));
        }
    }

    public static class Upload implements ActionHandler {
        public void init(ServletContext context) {
        }

        public void handle(ActionHandlerEvent event) throws ServletException, IOException {
            if (!event.isMultipart()) {
                throw new ServletException("Not a multipart request.");
            }
            List<String> parts = new ArrayList<String>();
            try {
                FileItemIterator it = event.parseMultipartContent();
                while (it.hasNext()) {
                    FileItemStream item = it.next();
                    // A form field becomes name=text, and a file adds its file name and a colon,
                    // so a.txt holding abc in field file gives file=a.txt:abc.
                    parts.add(item.getFieldName() + "=" + (item.isFormField() ? ""
                            : item.getName() + ":") + Streams.asString(item.openStream()));
                }
            } catch (Exception e) {
                throw new ServletException(e);
            }
            // Kept in the session under 'parts', where ActionDispatcherTest reads it after the
            // redirect.
            event.getRequest().getSession().setAttribute("parts", parts);
            event.sendRedirect("view?rid=uploaded");
        }
    }

    /** What a web app's initContextBeans does: builds the store and sets it in the context. */
    static void initContextBeans(BaseDispatcher dispatcher, ServletContext context) throws ServletException {
        // With HANDLER_STORE=store, the built store is set under the attribute "store".
        String name = dispatcher.getInitParameter("HANDLER_STORE");
        // The IOException catch covers getBytes with a charset name, which declares
        // UnsupportedEncodingException.
        try {
            if (name != null) { // without it the dispatcher refuses to start
                // Each call parses STORE_XML anew, so each start sets a fresh store.
                context.setAttribute(name, HandlerStoreBuilder.buildStore(new ByteArrayInputStream(STORE_XML.getBytes("UTF-8"))));
            }
        } catch (HandlerStoreException | IOException e) {
            throw new ServletException(e);
        }
    }

    /** Starts the dispatcher as a container does, with the init-params given as name, value pairs. */
    static <T extends BaseDispatcher> T start(T dispatcher, String... initParams) throws ServletException {
        // Each start gets a new mock context, so context attributes from an earlier start do not
        // carry over.
        MockServletConfig config = new MockServletConfig(new MockServletContext());
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException;
        // "HANDLER_STORE", "store" gives one init-param.
        for (int i = 0; i < initParams.length; i += 2) {
            config.addInitParameter(initParams[i], initParams[i + 1]);
        }
        // Calls init as a container would, so a ServletException from the dispatcher's setup fails
        // the start; ViewDispatcherTest relies on this for missing init-params.
        dispatcher.init(config);
        return dispatcher;
    }

    /** A request with the parameters given as name, value pairs. */
    static MockHttpServletRequest request(String method, String... params) {
        // The path is always "/", because the dispatchers under test pick the handler by the rid
        // parameter.
        MockHttpServletRequest req = new MockHttpServletRequest(method, "/");
        for (int i = 0; i < params.length; i += 2) {
            req.addParameter(params[i], params[i + 1]);
        }
        return req;
    }
}
