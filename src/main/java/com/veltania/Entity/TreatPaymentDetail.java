/*
 * Holds six string request values and implements BaseRequest. JYDM, ZDBH, BRXM and SFZH share
 * their names and annotations with TreatPayment2; DJLX and DJSB are added here.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TreatPaymentDetail implements BaseRequest {
    private String JYDM;
    private String ZDBH;
    private String DJLX;
    private String DJSB;
    private String BRXM;
    private String SFZH;

    @JSONField(name = "JYDM")
    public String getJYDM() {
        return JYDM;
    }

    public void setJYDM(String JYDM) {
        this.JYDM = JYDM;
    }

    @JSONField(name = "ZDBH")
    public String getZDBH() {
        return ZDBH;
    }

    public void setZDBH(String ZDBH) {
        this.ZDBH = ZDBH;
    }

    @JSONField(name = "DJLX")
    public String getDJLX() {
        return DJLX;
    }

    public void setDJLX(String DJLX) {
        this.DJLX = DJLX;
    }
    @JSONField(name = "DJSB")
    public String getDJSB() {
        return DJSB;
    }

    public void setDJSB(String DJSB) {
        this.DJSB = DJSB;
    }

    @JSONField(name = "BRXM")
    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    @JSONField(name = "SFZH")
    public String getSFZH() {
        return SFZH;
    }

    public void setSFZH(String SFZH) {
        this.SFZH = SFZH;
    }
}
