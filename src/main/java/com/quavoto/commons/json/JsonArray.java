/*
 * Ordered, chainable list of JSON values that prints as JSON array text. Every insertion funnels
 * through add(Object), which skips nulls and checks the rest with JsonObject.testValidity before
 * storing them. toString encodes each element with JsonUtils.encode, joins them with commas and
 * wraps the result in brackets.
 */
package com.quavoto.commons.json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class JsonArray {

    private List<Object> list;

    public JsonArray() {
        list = new ArrayList<Object>();
    }

    /**
     * Copies the collection and adds its elements one by one, so nulls are skipped and later
     * changes to the caller's collection are not seen here.
     */
    public JsonArray(Collection<Object> collection) throws JsonException {
        this();
        addAll(new ArrayList<Object>(collection));
    }

    public JsonArray(Object[] array) throws JsonException {
        this(Arrays.asList(array));
    }

    public JsonArray add(Object element) throws JsonException {
        if (element != null) {
            JsonObject.testValidity(element);
            this.list.add(element);
        }
        return this;
    }

    public JsonArray add(boolean element) throws JsonException {
        // Passing a Boolean constant makes this call resolve to add(Object) rather than back to
        // this overload.
        return add(element ? Boolean.TRUE : Boolean.FALSE);
    }

    public JsonArray add(int element) throws JsonException {
        return add((Integer) element);
    }

    public JsonArray add(long element) throws JsonException {
        return add((Long) element);

    }

    public JsonArray add(float element) throws JsonException {
        return add((Float) element);
    }

    public JsonArray add(double element) throws JsonException {
        return add((Double) element);
    }

    public JsonArray addAll(List<Object> list) throws JsonException {
        if (list != null) {
            Iterator<Object> it = list.iterator();
            while (it.hasNext()) {
                add(it.next());
            }
        }
        return this;
    }

    /**
     * An Integer argument selects remove(Object) instead, removing by value rather than by
     * position.
     */
    public JsonArray remove(int index) {
        this.list.remove(index);
        return this;
    }

    public JsonArray remove(Object element) {
        this.list.remove(element);
        return this;
    }

    public void clear() {
        this.list.clear();
    }

    public int size() {
        return this.list.size();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator<Object> it = list.iterator();

        while (it.hasNext()) {
            sb.append(elementToString(it.next()));
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        return JsonUtils.enclose("[", "]", sb.toString());
    }

    final static String elementToString(Object element) {
        try {
            return JsonUtils.encode(element);
        } catch (JsonException jsone) {
            // On failure null is returned, which StringBuffer.append writes as the text null.
            return null;
        }
    }

}
