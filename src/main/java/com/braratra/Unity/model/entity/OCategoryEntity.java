/*
 * Holds a category with its id and name and two child lists, one of goods and one of tables.
 */
package com.braratra.Unity.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类（category 表），type 0 为台桌分类，1 为商品分类
 */
public class OCategoryEntity {

    private String objectId;
    private String name;
    /**
     * Both lists start empty, so the getters give an empty list rather than null unless a setter
     * passes null; the getters hand out the live lists, so changes made by callers alter this
     * entity.
     */
    private List<OrderGoods> orderGoodsList = new ArrayList<>();
    private List<TableEntity> tableEntityList = new ArrayList<>();

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public List<OrderGoods> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoods> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public List<TableEntity> getTableEntityList() {
        return tableEntityList;
    }

    public void setTableEntityList(List<TableEntity> tableEntityList) {
        this.tableEntityList = tableEntityList;
    }
}
