/*
 * Holds one calendar day as a date plus three flags, show, sign and now, all read-only through
 * getters.
 */
package com.braratra.Unity.model.entity;

import java.util.Date;

/**
 * 签到日历中的一天
 */
public class CalendarEntity {

    private Date date;
    private boolean show;
    private boolean sign;
    private boolean now;

    public Date getDate() {
        return date;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isSign() {
        return sign;
    }

    public boolean isNow() {
        return now;
    }
}
