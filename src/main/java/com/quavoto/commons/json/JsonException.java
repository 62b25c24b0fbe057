/*
 * Checked error raised when a value cannot be encoded as JSON; it carries only a message.
 */
package com.quavoto.commons.json;

public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
