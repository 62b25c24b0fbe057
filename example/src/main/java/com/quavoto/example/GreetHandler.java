/*
 * JSON handler that turns the 'name' parameter into a Person stamped with the caller's address and
 * the current time, splits the name into words, and sets both as the event's data under 'person'
 * and 'words'.
 */
package com.quavoto.example;

import com.quavoto.commons.servlet.handler.JsonHandler;
import com.quavoto.commons.servlet.handler.JsonHandlerEvent;
import com.quavoto.commons.servlet.handler.JsonHandlerException;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/** Answers a new Person for the parameter 'name', and the words of that name. */
public class GreetHandler implements JsonHandler {

    public void init(ServletContext context) {
    }

    public void handle(JsonHandlerEvent event) throws JsonHandlerException {
        HttpServletRequest request = event.getRequest();
        String name = request.getParameter("name");
        // A name of only spaces counts as empty, so "  " fails with status 1 just like a missing
        // parameter.
        if (name == null || name.trim().isEmpty()) {
            throw new JsonHandlerException(1, "Parameter 'name' is empty.");
        }
        Person person = new Person();
        person.setName(name.trim());
        person.setEntryBy(request.getRemoteAddr());
        person.setEntryDate(new Date());

        // Insertion order is kept, so 'person' comes before 'words'.
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("person", person);
        // The trimmed name is split on runs of whitespace, so " Ann  Lee " gives [Ann, Lee].
        data.put("words", Arrays.asList(name.trim().split("\\s+")));
        event.setData(data);
    }
}
