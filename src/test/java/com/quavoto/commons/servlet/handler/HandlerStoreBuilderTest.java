/*
 * Tests HandlerStoreBuilder on TestWebApp's store XML and on bad input. A handler is found only
 * under its own kind, and each lookup returns a new instance. A class that cannot be made fails
 * when it is looked up rather than when the store is built, while malformed XML fails at build.
 */
package com.quavoto.commons.servlet.handler;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavoto.commons.servlet.TestWebApp;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class HandlerStoreBuilderTest {

    private static HandlerStore build(String xml) throws Exception {
        return HandlerStoreBuilder.buildStore(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    @Test
    public void makesANewHandlerOfEachKindById() throws Exception {
        HandlerStore store = build(TestWebApp.STORE_XML);
        assertTrue(store.getJsonHandler("greet") instanceof TestWebApp.Greet);
        assertTrue(store.getBindingHandler("home") instanceof TestWebApp.Home);
        assertTrue(store.getActionHandler("upload") instanceof TestWebApp.Upload);
        // Reference inequality proves that each lookup makes a new instance rather than returning
        // a cached one.
        assertTrue(store.getJsonHandler("greet") != store.getJsonHandler("greet"));
        // 'greet' exists only as a JSON handler, so the binding lookup answers null instead of
        // throwing.
        assertNull(store.getBindingHandler("greet"));
        assertNull(store.getActionHandler("nothing"));
    }

    @Test
    public void refusesAClassThatCannotBeMadeAndBrokenXml() throws Exception {
        // Building succeeds even with an unknown class name; the error comes only when
        // getJsonHandler tries to make the handler.
        HandlerStore store = build("<handler-store><json id='x' type='no.such.Handler'/></handler-store>");
        try {
            store.getJsonHandler("x");
            fail("made a handler of a missing class");
        } catch (HandlerStoreException expected) {
        }
        try {
            // The XML is cut off mid-element, so parsing fails and is reported as
            // HandlerStoreException.
            build("<handler-store><json id='x'");
            fail("read broken XML");
        } catch (HandlerStoreException expected) {
        }
    }
}
