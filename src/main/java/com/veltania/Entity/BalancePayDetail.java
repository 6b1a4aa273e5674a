/*
 * Describes one line of a balance payment: two order numbers, his_ordno and order_no, a payment
 * channel with its number, and tsbz with its name tsbzmc. Each is an unchecked string that reads
 * as null until set.
 */
package com.veltania.Entity;

import java.io.Serializable;

public class BalancePayDetail implements BaseRequest, Serializable {

    private String pay_chl;

    public String getPay_chl() {
        return pay_chl;
    }

    public void setPay_chl(String pay_chl) {
        this.pay_chl = pay_chl;
    }

    private String tsbz;
    private String tsbzmc;

    public String getTsbz() {
        return tsbz;
    }

    public void setTsbz(String tsbz) {
        this.tsbz = tsbz;
    }

    public String getTsbzmc() {
        return tsbzmc;
    }

    public void setTsbzmc(String tsbzmc) {
        this.tsbzmc = tsbzmc;
    }

    /**
     * The field pay_chl_no is declared below this accessor; Java resolves fields regardless of
     * where they are declared, so moving the declaration changes nothing.
     */
    public String getPay_chl_no() {
        return pay_chl_no;
    }

    public void setPay_chl_no(String pay_chl_no) {
        this.pay_chl_no = pay_chl_no;
    }

    private String pay_chl_no;

    public String getHis_ordno() {
        return his_ordno;
    }

    public void setHis_ordno(String his_ordno) {
        this.his_ordno = his_ordno;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * his_ordno : 12345603
     * order_no : 12345601
     */

    private String his_ordno;
    private String order_no;
}
