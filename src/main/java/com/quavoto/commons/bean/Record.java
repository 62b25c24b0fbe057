/*
 * Audit contract for who entered and last modified a record, and when, each readable and writable.
 */
package com.quavoto.commons.bean;

import java.util.Date;

public  interface Record {
    
    String getEntryBy();

    void setEntryBy(String entryBy);

    Date getEntryDate();

    void setEntryDate(Date entryDate);

    String getModifyBy();

    void setModifyBy(String modifyBy);

    Date getModifyDate();

    void setModifyDate(Date modifyDate);
}
