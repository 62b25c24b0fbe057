/*
 * Checks that an EntityRecordBase subclass counts as new until it has an id, and that its JSON
 * encoding honours the @Json exclusion.
 */
package com.quavoto.commons.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavoto.commons.json.JsonUtils;
import com.quavoto.commons.json.annotation.Json;

import org.junit.Test;

public class EntityRecordBaseTest {

    @Json(exclude = "modifyBy")
    public static class Person extends EntityRecordBase<Long> {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    public void newUntilIdSetAndEncodedWithoutExcludedProperties() throws Exception {
        Person person = new Person();
        assertTrue(person.isNew());
        person.setId(7L);
        assertFalse(person.isNew());
        person.setName("Ann");
        person.setEntryBy("admin");
        person.setModifyBy("hidden");

        // modifyBy is left out by the annotation while entryBy stays; isNew appears as "new", and
        // the keys come out ordered by name.
        assertEquals("{\"entryBy\":\"admin\",\"id\":7,\"name\":\"Ann\",\"new\":false}", JsonUtils.encode(person));
    }
}
