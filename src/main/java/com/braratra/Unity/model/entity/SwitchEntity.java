/*
 * Holds three strings, vs, url and ud, read through getters; nothing here sets or checks them.
 */
package com.braratra.Unity.model.entity;

/**
 * 应用开关配置
 */
public class SwitchEntity {

    private String vs;
    private String url;
    private String ud;

    public String getVs() {
        return vs;
    }

    public String getUrl() {
        return url;
    }

    public String getUd() {
        return ud;
    }
}
