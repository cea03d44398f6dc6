/*
 * Holds one summary row: a name, three ids and a money amount, all settable so a summing pass can
 * fill it in.
 */
package com.braratra.Unity.model.entity;

/**
 * 统计项：按台桌、商品或支付方式汇总的金额
 */
public class StatisticsEntity {

    private String name;
    private String tableId;
    private String goodsId;
    private String payId;
    /**
     * money starts at 0.0 and the ids stay null until set.
     */
    private double money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
