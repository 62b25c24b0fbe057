/*
 * Joins the identifier contract with Record's entry and modification audit fields.
 */
package com.quavoto.commons.bean;

public interface EntityRecord<T> extends Entity<T>, Record {
}
