/*
 * Describes one order by three text values: when it was created, its number and its sum of money.
 */
package com.veltania.Entity;

/**
 * 一个订单：订单号、金额和时间
 */
public class OrderList {
    private String createTime;
    private String orderNo;
    /**
     * Kept as text, so sorting or adding amounts across several orders means parsing each value
     * first.
     */
    private String sumMoney;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
