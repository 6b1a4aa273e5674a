/*
 * Response bean that extends BaseResponse with fourteen more String values, each a private field
 * with a getter and setter. Every value is held as text, so a caller that needs numbers must parse
 * them and handle null or empty strings itself.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BudgetResponse extends BaseResponse {
    private String MZXH;
    public String getMZXH() {
        return MZXH;
    }

    public void setMZXH(String MZXH) {
        this.MZXH = MZXH;
    }

    private String SMKJE;
    /**
     * Each annotated key matches its field name exactly; the setters are left unannotated.
     */
    @JSONField(name = "SMKJE")
    public String getSMKJE() {
        return SMKJE;
    }

    public void setSMKJE(String SMKJE) {
        this.SMKJE = SMKJE;
    }

    private String FPHM;
    @JSONField(name = "FPHM")
    public String getFPHM() {
        return FPHM;
    }

    public void setFPHM(String FPHM) {
        this.FPHM = FPHM;
    }

    private String YBTCZF;
    @JSONField(name = "YBTCZF")
    public String getYBTCZF() {
        return YBTCZF;
    }

    public void setYBTCZF(String YBTCZF) {
        this.YBTCZF = YBTCZF;
    }

    private String YBZHZF;
    @JSONField(name = "YBZHZF")
    public String getYBZHZF() {
        return YBZHZF;
    }

    public void setYBZHZF(String YBZHZF) {
        this.YBZHZF = YBZHZF;
    }

    private String BZXX;
    @JSONField(name = "BZXX")
    public String getBZXX() {
        return BZXX;
    }

    public void setBZXX(String BZXX) {
        this.BZXX = BZXX;
    }

    private String SBXH;
    @JSONField(name = "SBXH")
    public String getSBXH() {
        return SBXH;
    }

    public void setSBXH(String SBXH) {
        this.SBXH = SBXH;
    }

    private String JZHM;
    @JSONField(name = "JZHM")
    public String getJZHM() {
        return JZHM;
    }

    public void setJZHM(String JZHM) {
        this.JZHM = JZHM;
    }

    private String ZJJE;
    @JSONField(name = "ZJJE")
    public String getZJJE() {
        return ZJJE;
    }

    public void setZJJE(String ZJJE) {
        this.ZJJE = ZJJE;
    }

    private String XJJE;
    @JSONField(name = "XJJE")
    public String getXJJE() {
        return XJJE;
    }

    public void setXJJE(String XJJE) {
        this.XJJE = XJJE;
    }

    private String ZHJE;
    @JSONField(name = "ZHJE")
    public String getZHJE() {
        return ZHJE;
    }

    public void setZHJE(String ZHJE) {
        this.ZHJE = ZHJE;
    }

    private String QTYS;
    @JSONField(name = "QTYS")
    public String getQTYS() {
        return QTYS;
    }

    public void setQTYS(String QTYS) {
        this.QTYS = QTYS;
    }

    private String YHJE;
    @JSONField(name = "YHJE")
    public String getYHJE() {
        return YHJE;
    }

    public void setYHJE(String YHJE) {
        this.YHJE = YHJE;
    }

    /**
     * The field, annotated getter and setter pattern runs through to ZHYE. Adding a value takes
     * all three to keep the key spelling consistent with the rest.
     */
    private String ZHYE;
    @JSONField(name = "ZHYE")
    public String getZHYE() {
        return ZHYE;
    }

    public void setZHYE(String ZHYE) {
        this.ZHYE = ZHYE;
    }

}
