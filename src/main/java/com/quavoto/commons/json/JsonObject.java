/*
 * Builds a JSON object as an insertion-ordered key map. The map is filled from another map, from a
 * bean's readable properties, or by put. Each key and value is printed through JsonArray's element
 * encoder. Null values are left out, and put refuses non-finite floating-point numbers.
 */
package com.quavoto.commons.json;

import com.quavoto.commons.json.annotation.Json;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonObject {

    /**
     * Insertion-ordered, so the printed keys follow the order of the puts.
     */
    private Map<String, Object> map;

    public JsonObject() {
        map = new LinkedHashMap<String, Object>();
    }

    public JsonObject(Map<?, ?> map) throws JsonException {
        this();
        // Keys go through String.valueOf, so the Integer key 1 becomes "1"; null values are
        // dropped by put.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    public JsonObject(Object bean) throws JsonException {
        this();
        Json json = bean.getClass().getAnnotation(Json.class);
        // Without the annotation, no property is excluded.
        List<String> excluded = Arrays.asList(json == null ? new String[0] : json.exclude());
        try {
            // Stopping introspection at Object keeps getClass out of the properties.
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
                    .getPropertyDescriptors()) {
                Method getter = property.getReadMethod();
                // Write-only properties have no getter and are skipped; a boolean isX getter
                // counts as a reader, which is how isNew becomes the key "new".
                if (getter != null && !excluded.contains(property.getName())) {
                    put(property.getName(), getter.invoke(bean));
                }
            }
        } catch (IntrospectionException | ReflectiveOperationException e) {
            // Checked reflection failures are reported as JsonException, naming the bean's class.
            throw new JsonException("Cannot read the properties of " + bean.getClass().getName() + ": " + e);
        }
    }

    public JsonObject put(String key, Object value) throws JsonException {
        // A null value leaves any earlier entry for that key in place rather than removing it.
        if (value != null) {
            testValidity(value);
            this.map.put(key, value);
        }
        return this;
    }

    public String toString() {
        // Keys go through the same element encoder as values, so they get the same quoting; commas
        // go only between entries.
        StringBuffer sb = new StringBuffer();
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            sb.append(JsonArray.elementToString(entry.getKey())).append(":");
            sb.append(JsonArray.elementToString(entry.getValue()));
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        return JsonUtils.enclose("{", "}", sb.toString());
    }

    public static void testValidity(Object value) throws JsonException {
        // Only Double and Float are checked: NaN or either infinity is refused because JSON has no
        // literal for them, and every other type passes.
        if ((value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite()))
                || (value instanceof Float && (((Float) value).isNaN() || ((Float) value).isInfinite()))) {
            throw new JsonException("JSON does not allow non-finite numbers.");
        }
    }
}
