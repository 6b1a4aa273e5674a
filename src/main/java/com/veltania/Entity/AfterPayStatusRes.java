/*
 * Adds the signing-status fields to the common BaseResponse. Every value is kept as the string
 * received, so dates and status flags are compared as text and callers must parse them themselves.
 * Any field missing from a reply stays null.
 */
package com.veltania.Entity;

/**
 * 先诊疗后付费的签约状态（xy0001）
 */
public class AfterPayStatusRes extends BaseResponse {
    private String ct_date;
    private String one_payment_status;
    private String org_name;
    private String phone;
    private String signing_status;

    public String getCt_date() {
        return ct_date;
    }

    public void setCt_date(String ct_date) {
        this.ct_date = ct_date;
    }

    public String getOne_payment_status() {
        return one_payment_status;
    }

    public void setOne_payment_status(String one_payment_status) {
        this.one_payment_status = one_payment_status;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSigning_status() {
        return signing_status;
    }

    public void setSigning_status(String signing_status) {
        this.signing_status = signing_status;
    }
}
