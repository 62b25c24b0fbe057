/*
 * Checks the envelope JsonDispatcher writes around a handler's result. Success gives data with
 * success true and status 0. A handler error gives success false with the handler's status and
 * message, and an unknown rid gives status -1. A request without a rid throws.
 */
package com.quavoto.commons.servlet;

import static org.junit.Assert.assertEquals;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class JsonDispatcherTest {

    private final JsonDispatcher dispatcher = new JsonDispatcher() {
        protected void initContextBeans(ServletContext context) throws ServletException {
            TestWebApp.initContextBeans(this, context);
        }
    };

    /**
     * Starts the dispatcher afresh on each call and returns the response body as text.
     */
    private String post(String... params) throws Exception {
        MockHttpServletResponse resp = new MockHttpServletResponse();
        TestWebApp.start(dispatcher, "HANDLER_STORE", "store").service(TestWebApp.request("POST", params), resp);
        return resp.getContentAsString();
    }

    @Test
    public void answersTheHandlersData() throws Exception {
        assertEquals("{\"data\":{\"greeting\":\"Hello Ann\"},\"success\":true,\"status\":0}",
                post("rid", "greet", "name", "Ann"));
    }

    @Test
    public void answersHandlerErrorsAndUnknownRidAsFailures() throws Exception {
        // Greet's JsonHandlerException(7, ...) shows up as status 7 with its message and no data
        // key.
        assertEquals("{\"success\":false,\"status\":7,\"message\":\"'name' is empty.\"}",
                post("rid", "greet", "name", ""));
        assertEquals("{\"success\":false,\"status\":-1,\"message\":\"Handler for 'rid' is undefined.\"}",
                post("rid", "nothing"));
    }

    @Test(expected = ServletException.class)
    public void refusesARequestWithoutRid() throws Exception {
        post("name", "Ann");
    }
}
