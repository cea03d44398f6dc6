/*
 * Holds an order read through getters; the goods list is kept as JSON text and parsed on demand by
 * getGoodsList.
 */
package com.braratra.Unity.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单（order 表）。goodsExtras 为商品列表的 JSON，remarks 为备注列表的 JSON。
 * createdAt 是 ISO-8601 文本，Gson 默认的 Date 解析可以识别。
 */
public class OrderEntity {

    private String tableId;
    private String tableName;
    private double totalMoney;
    private String goodsExtras;
    private String remarks;
    /**
     * Gson matches JSON keys to field names by default, so this flag is read from a key named
     * isFinish.
     */
    private boolean isFinish;
    private String payTypeId;
    private String payTypeName;
    private Date createdAt;

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getGoodsExtras() {
        return goodsExtras;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean getFinish() {
        return isFinish;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Parses goodsExtras into a new list on every call, so changes to the returned items are not
     * stored back; a null goodsExtras gives an empty list.
     */
    public List<OrderGoods> getGoodsList() {
        if (goodsExtras == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type OrderGoods, which erasure would
        // otherwise lose.
        return new Gson().fromJson(goodsExtras, new TypeToken<List<OrderGoods>>() {
        }.getType());
    }
}
