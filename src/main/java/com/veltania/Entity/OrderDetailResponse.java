/*
 * Holds one billed item as four text values: its name, a count, a unit price and a line total.
 */
package com.veltania.Entity;

/**
 * 账单明细项目（YWZF0003）
 */
public class OrderDetailResponse extends BaseResponse {
    private String item_name;
    private String number;
    /**
     * Price and total stay strings; any sum, or any check that total equals number times price,
     * must parse them first, and nothing in this class does.
     */
    private String price;
    private String total;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
