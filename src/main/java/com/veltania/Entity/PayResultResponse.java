/*
 * Holds the String fields of a payment result reply, fees, amounts and order numbers among them,
 * each behind its own getter and setter. Because it implements Serializable and marks no field
 * transient, default Java serialization writes every field, apikey and app_secret included.
 */
package com.veltania.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field makes earlier serialized forms unreadable.
 */
public class PayResultResponse implements  Serializable {

    private String apikey;
    private String bill_tran_no;
    /**
     * Fee and amount fields are text, so no arithmetic or format check happens here; a value like
     * "12.50" is stored exactly as received.
     */
    private String clinic_fee;
    private String reg_fee;
    private String app_id;
    private String app_secret;
    private String zfje;
    private String order_no;
    private String his_ordno;
    private String org_code;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getHis_ordno() {
        return his_ordno;
    }

    public void setHis_ordno(String his_ordno) {
        this.his_ordno = his_ordno;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getBill_tran_no() {
        return bill_tran_no;
    }

    public void setBill_tran_no(String bill_tran_no) {
        this.bill_tran_no = bill_tran_no;
    }

    public String getClinic_fee() {
        return clinic_fee;
    }

    public void setClinic_fee(String clinic_fee) {
        this.clinic_fee = clinic_fee;
    }

    public String getReg_fee() {
        return reg_fee;
    }

    public void setReg_fee(String reg_fee) {
        this.reg_fee = reg_fee;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
