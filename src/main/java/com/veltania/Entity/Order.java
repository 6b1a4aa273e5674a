/*
 * Wraps the list of orders being paid for, so a whole payment batch travels as one value.
 */
package com.veltania.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付时的订单列表
 */
public class Order {
    private ArrayList<OrderList> orderList;

    public ArrayList<OrderList> getOrderList() {
        return orderList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getOrderList.
     */
    public void setOrderList(ArrayList<OrderList> orderList) {
        this.orderList = orderList;
    }
}
