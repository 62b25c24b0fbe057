/*
 * Tests ViewDispatcher with TestWebApp's store, main page /main.jsp, view base /views and default
 * view home, with all requests in a test sharing one mock session. A request is bound and
 * forwarded to the main page, with its rid and view page set as attributes. An ajax request is
 * forwarded straight to the view page, and a missing rid takes the default view. The test also
 * checks that a rid leaving the view base is refused, that one request's rid survives another
 * served meanwhile on a second thread, and that start fails without any one of three init-params.
 */
package com.quavoto.commons.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.FutureTask;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ViewDispatcherTest {

    /**
     * handleDefault marks the request; with a 'meanwhile' parameter, it serves a second request
     * with that rid on another thread and waits for it before returning.
     */
    private final ViewDispatcher dispatcher = new ViewDispatcher() {
        protected void initContextBeans(ServletContext context) throws ServletException {
            TestWebApp.initContextBeans(this, context);
        }

        protected void handleDefault(HttpServletRequest req, HttpServletResponse resp) throws ServletException {
            req.setAttribute("defaulted", true);
            if (req.getParameter("meanwhile") != null) {
                // The inner request runs while the outer one is still inside the same dispatcher
                // instance, so the outer request's forward shows whether the inner one changed it.
                FutureTask<String> other = new FutureTask<String>(
                        () -> forward(TestWebApp.request("GET", "rid", req.getParameter("meanwhile"))));
                new Thread(other).start();
                try {
                    other.get();
                } catch (Exception e) {
                    throw new ServletException(e);
                }
            }
        }
    };

    /**
     * JUnit makes a new test instance per test method, so this session is shared only by the
     * forward calls of one test, and the view count carries between them.
     */
    private final MockHttpSession session = new MockHttpSession();

    /** Sends the request in this test's session, and answers the URL it was forwarded to. */
    private String forward(MockHttpServletRequest req) throws Exception {
        // Restarting before each request builds a fresh store, while the session survives because
        // it belongs to the test.
        TestWebApp.start(dispatcher, "HANDLER_STORE", "store", "MAIN_FORWARD_PATH", "/main.jsp",
                "VIEW_BASE_PATH", "/views", "DEFAULT_VIEW", "home");
        req.setSession(session);
        MockHttpServletResponse resp = new MockHttpServletResponse();
        dispatcher.service(req, resp);
        return resp.getForwardedUrl();
    }

    @Test
    public void bindsAndForwardsToTheMainPage() throws Exception {
        MockHttpServletRequest req = TestWebApp.request("GET", "rid", "home", "name", "Ann");
        assertEquals("/main.jsp", forward(req));
        // This second request only raises the session's view count to 2; the first request's
        // attributes are what the asserts below read.
        forward(TestWebApp.request("POST", "rid", "home"));

        assertEquals("home", req.getAttribute("rid"));
        assertEquals("/views/home.jsp", req.getAttribute("viewPage"));
        assertEquals(true, req.getAttribute("defaulted"));
        assertEquals("Hello Ann", req.getAttribute("greeting"));
        assertEquals(2, session.getAttribute("views"));
    }

    @Test
    public void takesTheDefaultViewAndAnswersAjaxWithTheViewPage() throws Exception {
        MockHttpServletRequest req = TestWebApp.request("GET");
        assertEquals("/main.jsp", forward(req));
        assertEquals("home", req.getAttribute("rid"));

        // For ajax, the forward goes to the view page itself, base plus rid plus .jsp; 'other' has
        // no handler in the store, and the view count stays at 1 because no binding handler ran.
        assertEquals("/views/other.jsp", forward(TestWebApp.request("GET", "rid", "other", "ajax", "true")));
        assertEquals(1, session.getAttribute("views"));
    }

    @Test
    public void keepsItsRidWhileAnotherRequestIsServed() throws Exception {
        // With no rid, the outer request takes the default view home; the inner request for
        // 'other' must not turn its result into /views/other.jsp.
        assertEquals("/views/home.jsp", forward(TestWebApp.request("GET", "ajax", "true", "meanwhile", "other")));
    }

    @Test(expected = ServletException.class)
    public void refusesARidLeavingTheViewBase() throws Exception {
        // Under /views, a/../../WEB-INF/web.jsp resolves to /WEB-INF/web.jsp, which lies outside
        // the base, so service must throw.
        forward(TestWebApp.request("GET", "rid", "a/../../WEB-INF/web"));
    }

    @Test
    public void doesNotStartWithoutItsInitParams() {
        // Each set lacks one of MAIN_FORWARD_PATH, VIEW_BASE_PATH and HANDLER_STORE in turn;
        // DEFAULT_VIEW is absent from all three, so it is not what makes start fail.
        String[][] incomplete = {{"HANDLER_STORE", "store", "VIEW_BASE_PATH", "/views"},
                {"HANDLER_STORE", "store", "MAIN_FORWARD_PATH", "/main.jsp"},
                {"MAIN_FORWARD_PATH", "/main.jsp", "VIEW_BASE_PATH", "/views"}};
        for (String[] params : incomplete) {
            try {
                TestWebApp.start(dispatcher, params);
                fail("started without all of its init-params");
            } catch (ServletException expected) {
            }
        }
    }
}
