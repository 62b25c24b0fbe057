/*
 * Converts any value to JSON text by testing its type in a fixed order: null, String, numbers,
 * booleans and the JSON wrappers, Map, Collection, arrays, classes annotated with Json, then
 * anything else as the quoted string of its toString. Collections and arrays become a JsonArray,
 * whose toString calls encode again for each element.
 */
package com.quavoto.commons.json;

import com.quavoto.commons.json.annotation.Json;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JsonUtils {
    
    public static final String encode(Object obj) throws JsonException {

        if (obj == null) {
            return "null";
        } else if (obj instanceof String) {
            String s = (String) obj;
            // Runs of whitespace become one space, so a\n\tb turns into a b; backslashes are
            // doubled before quotes get escaped, else the backslash added before each quote would
            // be doubled again.
            s = s.replaceAll("\\s+", " ");
            s = s.replaceAll("\\\\", "\\\\\\\\");
            s = s.replaceAll("\"", "\\\\\"");
            return enclose("\"", s);
        } else if (obj instanceof Number || obj instanceof Boolean ||
                obj instanceof JsonObject || obj instanceof JsonArray) {
            return obj.toString();
        } else if (obj instanceof Map) {
            return new JsonObject((Map) obj).toString();
        } else if (obj instanceof Collection) {
            return new JsonArray((Collection) obj).toString();
        } else if (obj.getClass().isArray()) {
            Object[] array = new Object[Array.getLength(obj)];
            for (int i = 0; i < array.length; i++) {
                array[i] = Array.get(obj, i);
            }
            return new JsonArray(array).toString();
        } else if (obj.getClass().isAnnotationPresent(Json.class)) {
            return encode(new JsonObject(obj));
        } else {
            return encode(obj.toString());
        }
    }

    final static String enclose(String enclosure, String string) {
        return enclose(enclosure, enclosure, string);
    }

    final static String enclose(String opening, String closing, String string) {
        return new StringBuffer(opening).append(string).append(
                closing).toString();
    }
}
