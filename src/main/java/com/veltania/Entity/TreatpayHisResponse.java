/*
 * Response holder extending BaseResponse with nine uppercase String fields. ZDBH and JYDM use the
 * same names as the request fields of TreatPayment2 and TreatPaymentDetail.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TreatpayHisResponse extends BaseResponse {


    private String MZXH;
    private String ZDBH;
    private String JYDM;
    private String FPHM;
    /**
     * ZJJE, XJJE and ZHJE are strings, so no arithmetic is done on them in this class.
     */
    private String ZJJE;
    private String XJJE;
    private String ZHJE;
    private String QTYS;
    private String SFRQ;

    public String getMZXH() {
        return MZXH;
    }

    public void setMZXH(String MZXH) {
        this.MZXH = MZXH;
    }

    @JSONField(name = "ZDBH")
    public String getZDBH() {
        return ZDBH;
    }

    public void setZDBH(String ZDBH) {
        this.ZDBH = ZDBH;
    }

    @JSONField(name = "JYDM")
    public String getJYDM() {
        return JYDM;
    }

    public void setJYDM(String JYDM) {
        this.JYDM = JYDM;
    }

    public String getFPHM() {
        return FPHM;
    }

    public void setFPHM(String FPHM) {
        this.FPHM = FPHM;
    }

    public String getZJJE() {
        return ZJJE;
    }

    public void setZJJE(String ZJJE) {
        this.ZJJE = ZJJE;
    }

    public String getXJJE() {
        return XJJE;
    }

    public void setXJJE(String XJJE) {
        this.XJJE = XJJE;
    }

    public String getZHJE() {
        return ZHJE;
    }

    public void setZHJE(String ZHJE) {
        this.ZHJE = ZHJE;
    }

    public String getQTYS() {
        return QTYS;
    }

    public void setQTYS(String QTYS) {
        this.QTYS = QTYS;
    }

    public String getSFRQ() {
        return SFRQ;
    }

    public void setSFRQ(String SFRQ) {
        this.SFRQ = SFRQ;
    }
}
