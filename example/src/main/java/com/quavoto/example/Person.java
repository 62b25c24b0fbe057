package com.quavoto.example;

import com.quavoto.commons.bean.EntityRecordBase;
import com.quavoto.commons.json.annotation.Json;

/** Encoded as JSON with its readable properties, less the address that entered it. */
@Json(exclude = "entryBy")
public class Person extends EntityRecordBase<Long> {

    /**
     * Encoded as 'name' through its getter. The inherited entryBy is excluded.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
