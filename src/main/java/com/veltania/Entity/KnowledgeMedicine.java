package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicine implements BaseRequest {
    /**
     * PINDEX and PSIZE are Strings, and nothing here checks that they are numbers.
     */
    private String PINDEX;
    private String PSIZE;
    private String YPMC;
    private String YPMCSP;
    private String TYMC;
    private String YPLBBH;
    private String PPMC;
    private String JX;
    private String ISYB;
    private String ISCF;
    private String SCSMC;
    private String CDLX;
    /**
     * CTIMEF and CTIMET are independent text, and no order or format is enforced between them.
     */
    private String CTIMEF;
    private String CTIMET;
    /**
     * ISCOMMON and ISRESCUE are flags kept as text, not booleans, so any value, including null,
     * passes through unchanged.
     */
    private String ISCOMMON;//是否常用
    private String ISRESCUE;//是否限制急救用

    @JSONField(name = "PINDEX")
    public String getPINDEX() {
        return PINDEX;
    }

    public void setPINDEX(String value) {
        this.PINDEX = value;
    }

    @JSONField(name = "PSIZE")
    public String getPSIZE() {
        return PSIZE;
    }

    public void setPSIZE(String value) {
        this.PSIZE = value;
    }

    @JSONField(name = "YPMC")
    public String getYPMC() {
        return YPMC;
    }

    public void setYPMC(String value) {
        this.YPMC = value;
    }

    @JSONField(name = "YPMCSP")
    public String getYPMCSP() {
        return YPMCSP;
    }

    public void setYPMCSP(String value) {
        this.YPMCSP = value;
    }

    @JSONField(name = "TYMC")
    public String getTYMC() {
        return TYMC;
    }

    public void setTYMC(String value) {
        this.TYMC = value;
    }

    @JSONField(name = "YPLBBH")
    public String getYPLBBH() {
        return YPLBBH;
    }

    public void setYPLBBH(String value) {
        this.YPLBBH = value;
    }

    @JSONField(name = "PPMC")
    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String value) {
        this.PPMC = value;
    }

    public String getJX() {
        return JX;
    }

    public void setJX(String value) {
        this.JX = value;
    }

    public String getISYB() {
        return ISYB;
    }

    public void setISYB(String value) {
        this.ISYB = value;
    }

    public String getISCF() {
        return ISCF;
    }

    public void setISCF(String value) {
        this.ISCF = value;
    }

    public String getSCSMC() {
        return SCSMC;
    }

    public void setSCSMC(String value) {
        this.SCSMC = value;
    }

    public String getCDLX() {
        return CDLX;
    }

    public void setCDLX(String value) {
        this.CDLX = value;
    }

    public String getCTIMEF() {
        return CTIMEF;
    }

    public void setCTIMEF(String value) {
        this.CTIMEF = value;
    }

    public String getCTIMET() {
        return CTIMET;
    }

    public void setCTIMET(String value) {
        this.CTIMET = value;
    }

    public String getISCOMMON() {
        return ISCOMMON;
    }

    public void setISCOMMON(String ISCOMMON) {
        this.ISCOMMON = ISCOMMON;
    }

    public String getISRESCUE() {
        return ISRESCUE;
    }

    public void setISRESCUE(String ISRESCUE) {
        this.ISRESCUE = ISRESCUE;
    }
}
