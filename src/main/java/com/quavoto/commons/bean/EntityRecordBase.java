/*
 * Mutable base holding a generic identifier plus who created and last changed a record and when;
 * every accessor reads or writes its field directly with no checks.
 */
package com.quavoto.commons.bean;

import java.util.Date;

public class EntityRecordBase<T> implements EntityRecord<T> {

    protected T id;
    protected String entryBy, modifyBy;
    protected Date entryDate, modifyDate;

    /**
     * A record counts as new until an identifier is assigned, so setId(null) makes it new again.
     */
    public boolean isNew() {
        return id == null;
    }

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public String getEntryBy() {
        return entryBy;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setEntryBy(String entryBy) {
        this.entryBy = entryBy;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
