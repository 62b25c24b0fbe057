/*
 * Tests JsonUtils.encode on a map holding each kind of value it handles, and checks that
 * non-finite numbers are refused both while encoding and on put.
 */
package com.quavoto.commons.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

    /**
     * A bean with a single getter, so its JsonObject is just {"x":1}.
     */
    public static class Point {
        public int getX() {
            return 1;
        }
    }

    @Test
    public void encodesValuesMapsCollectionsArraysAndOthers() throws JsonException {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        map.put("s", "a \"q\"\\ \n\t b");
        // The Integer key 1 is written as the string "1".
        map.put(1, 2.5);
        map.put("t", true);
        // The null entry is dropped, which is why "n" is missing from the expected text.
        map.put("n", null);
        map.put("list", Arrays.asList(1, "x"));
        map.put("array", new String[] {"y"});
        // A primitive int array is encoded like a list, giving [1,2].
        map.put("ints", new int[] {1, 2});
        map.put("bean", new JsonObject(new Point()));
        map.put("object", new JsonObject().put("k", 3L));
        map.put("jsonArray", new JsonArray().add(false));
        // A StringBuilder has no JSON form of its own and is encoded as the string of its
        // contents, "sb".
        map.put("other", new StringBuilder("sb"));

        assertEquals("{\"s\":\"a \\\"q\\\"\\\\ b\",\"1\":2.5,\"t\":true,\"list\":[1,\"x\"],\"array\":[\"y\"],\"ints\":[1,2],\"bean\":{\"x\":1},"
                + "\"object\":{\"k\":3},\"jsonArray\":[false],\"other\":\"sb\"}", JsonUtils.encode(map));
        assertEquals("null", JsonUtils.encode(null));
    }

    @Test
    public void refusesNonFiniteNumbers() {
        try {
            // The NaN sits inside a list, so the refusal also happens for nested values.
            JsonUtils.encode(Arrays.asList(1, Double.NaN));
            fail("NaN encoded");
        } catch (JsonException expected) {
        }
        try {
            new JsonObject().put("f", Float.POSITIVE_INFINITY);
            fail("infinity put");
        } catch (JsonException expected) {
        }
    }
}
