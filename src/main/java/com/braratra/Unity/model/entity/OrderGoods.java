/*
 * Holds one goods item; count is the only field with a setter.
 */
package com.braratra.Unity.model.entity;

/**
 * 商品（OrderGoods 表），count 为点单时选择的数量
 */
public class OrderGoods {

    private String objectId;
    private String name;
    private String unit;
    private String categoryId;
    /**
     * price is boxed and may be null when absent, so unboxing it needs a null check; count starts
     * at 0.
     */
    private Double price;
    private int count;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
