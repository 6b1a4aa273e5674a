/*
 * Request body carrying a single pay_num string, which stays null until setPay_num is called.
 */
package com.veltania.Entity;

public class ZF implements BaseRequest {
    private String pay_num;

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }
}
