/*
 * Holds one points record, read through getters.
 */
package com.braratra.Unity.model.entity;

import java.util.Date;

/**
 * 积分记录，type 0 为增加，其他为扣除
 */
public class IntegralEntity {

    private String name;
    private int type;
    /**
     * count is boxed, so it may be null when absent, while an absent type reads as 0.
     */
    private Integer count;
    private Date createdAt;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Integer getCount() {
        return count;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
