/*
 * Contract for objects with a readable and replaceable identifier of type T.
 */
package com.quavoto.commons.bean;

public  interface Entity<T> {

    T getId();

    void setId(T id);

}
