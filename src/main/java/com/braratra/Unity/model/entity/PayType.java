/*
 * Holds a pay type's objectId and name, read through getters.
 */
package com.braratra.Unity.model.entity;

/**
 * 结算渠道（payType 表）
 */
public class PayType {

    private String objectId;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }
}
