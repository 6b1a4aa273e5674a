/*
 * Request bean of thirteen String values, each kept in a private field with an upper-case getter
 * and a plain setter. Callers fill it through the setters and fastjson reads it back through the
 * getters when building JSON. The no-argument constructor leaves every field null.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Budget implements BaseRequest{
    public Budget(){}

    private String DJXX;
    /**
     * The annotation fixes the JSON key to the exact spelling DJXX rather than a name derived from
     * the getter. Every getter below repeats this pattern, so a new field needs the same
     * annotation to keep its upper-case key.
     */
    @JSONField(name = "DJXX")
    public String getDJXX() {
        return DJXX;
    }

    /**
     * Setters carry no annotation; only the getter side names the key.
     */
    public void setDJXX(String DJXX) {
        this.DJXX = DJXX;
    }

    private String JSMSG;
    @JSONField(name = "JSMSG")
    public String getJSMSG() {
        return JSMSG;
    }

    public void setJSMSG(String JSMSG) {
        this.JSMSG = JSMSG;
    }

    private String BRXZ;
    @JSONField(name = "BRXZ")
    public String getBRXZ() {
        return BRXZ;
    }

    public void setBRXZ(String BRXZ) {
        this.BRXZ = BRXZ;
    }

    private String KSDM;
    @JSONField(name = "KSDM")
    public String getKSDM() {
        return KSDM;
    }

    public void setKSDM(String KSDM) {
        this.KSDM = KSDM;
    }

    private String YSDM;
    @JSONField(name = "YSDM")
    public String getYSDM() {
        return YSDM;
    }

    public void setYSDM(String YSDM) {
        this.YSDM = YSDM;
    }

    private String ZDBH;
    @JSONField(name = "ZDBH")
    public String getZDBH() {
        return ZDBH;
    }

    public void setZDBH(String ZDBH) {
        this.ZDBH = ZDBH;
    }

    private String JYDM;
    @JSONField(name = "JYDM")
    public String getJYDM() {
        return JYDM;
    }

    public void setJYDM(String JYDM) {
        this.JYDM = JYDM;
    }

    private String SBKH;
    @JSONField(name = "SBKH")
    public String getSBKH() {
        return SBKH;
    }

    public void setSBKH(String SBKH) {
        this.SBKH = SBKH;
    }

    private String BRXM;
    @JSONField(name = "BRXM")
    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }


    private String SFZH;
    @JSONField(name = "SFZH")
    public String getSFZH() {
        return SFZH;
    }

    public void setSFZH(String SFZH) {
        this.SFZH = SFZH;
    }


    private String SBKSBH;
    @JSONField(name = "SBKSBH")
    public String getSBKSBH() {
        return SBKSBH;
    }

    public void setSBKSBH(String SBKSBH) {
        this.SBKSBH = SBKSBH;
    }


    private String JSLX;
    @JSONField(name = "JSLX")
    public String getJSLX() {
        return JSLX;
    }

    public void setJSLX(String JSLX) {
        this.JSLX = JSLX;
    }


    /**
     * Like every other field, YYXH starts null. By default fastjson leaves null values out of its
     * output, so an unset field sends no key at all.
     */
    private String YYXH;
    @JSONField(name = "YYXH")
    public String getYYXH() {
        return YYXH;
    }

    public void setYYXH(String YYXH) {
        this.YYXH = YYXH;
    }

}
