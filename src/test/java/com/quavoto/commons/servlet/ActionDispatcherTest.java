/*
 * Drives ActionDispatcher through TestWebApp. A multipart POST with rid upload reaches the Upload
 * handler, which stores the parts in the session and redirects. A missing or unknown rid makes
 * service throw ServletException.
 */
package com.quavoto.commons.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ActionDispatcherTest {

    /**
     * Anonymous subclass, so that context setup builds TestWebApp's store under the name given in
     * HANDLER_STORE.
     */
    private final ActionDispatcher dispatcher = new ActionDispatcher() {
        protected void initContextBeans(ServletContext context) throws ServletException {
            TestWebApp.initContextBeans(this, context);
        }
    };

    @Test
    public void readsAMultipartUploadAndRedirects() throws Exception {
        MockHttpServletRequest req = TestWebApp.request("POST", "rid", "upload");
        req.setContentType("multipart/form-data; boundary=XX");
        // Two parts separated by the boundary XX: a text field note holding hi, and a file a.txt
        // holding abc, which Upload records as note=hi and file=a.txt:abc.
        req.setContent(("--XX\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nhi\r\n"
                + "--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nabc\r\n--XX--\r\n").getBytes("UTF-8"));
        MockHttpServletResponse resp = new MockHttpServletResponse();
        TestWebApp.start(dispatcher, "HANDLER_STORE", "store").service(req, resp);

        assertEquals(Arrays.asList("note=hi", "file=a.txt:abc"), req.getSession().getAttribute("parts"));
        assertEquals("view?rid=uploaded", resp.getRedirectedUrl());
    }

    @Test
    public void refusesAMissingOrUnknownRid() throws Exception {
        // Started once; both requests then go to the same instance, and the first has no rid at
        // all.
        TestWebApp.start(dispatcher, "HANDLER_STORE", "store");
        for (MockHttpServletRequest req : Arrays.asList(TestWebApp.request("POST"),
                TestWebApp.request("POST", "rid", "nothing"))) {
            try {
                dispatcher.service(req, new MockHttpServletResponse());
                fail("accepted rid " + req.getParameter("rid"));
            } catch (ServletException expected) {
            }
        }
    }
}
