/*
 * Describes one bill line: name, number, price and type as strings, plus a boolean bill_check.
 */
package com.veltania.Entity;

public class BillDetialResponse implements BaseRequest {
    private String bill_name;
    private String bill_num;
    private String bill_price;
    private String bill_type;
    private boolean bill_check;

    public String getBill_name() {
        return bill_name;
    }

    public void setBill_name(String bill_name) {
        this.bill_name = bill_name;
    }

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getBill_price() {
        return bill_price;
    }

    public void setBill_price(String bill_price) {
        this.bill_price = bill_price;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    /**
     * The is prefix marks a boolean getter, which JavaBeans-based serializers read as the property
     * bill_check; the primitive field is false until set, so a missing value reads as unchecked.
     */
    public boolean isBill_check() {
        return bill_check;
    }

    public void setBill_check(boolean bill_check) {
        this.bill_check = bill_check;
    }
}
