/*
 * Carries the one order number that picks which order to lock, as a single nullable string.
 */
package com.veltania.Entity;

/**
 * 要锁定的一个订单
 */
public class OrderDetail {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
