/*
 * Holds a staff user's objectId, display name and username, read through getters.
 */
package com.braratra.Unity.model.entity;

/**
 * 店员（_User 表）
 */
public class UserEntity {

    private String objectId;
    private String name;
    private String username;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
