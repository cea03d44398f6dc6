/*
 * Holds a table's id, name, category id, open flag and open time, read through getters.
 */
package com.braratra.Unity.model.entity;

/**
 * 台桌（table 表）
 */
public class TableEntity {

    private String objectId;
    private String name;
    private String categoryId;
    /**
     * getOpen reads this flag; openTime is kept as text and is not parsed here.
     */
    private boolean isOpen;
    private String openTime;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public boolean getOpen() {
        return isOpen;
    }

    public String getOpenTime() {
        return openTime;
    }
}
