/*
 * Holds seven string request values and implements BaseRequest. fastjson's @JSONField on each
 * getter pins the JSON key, so the serialized names are exactly the uppercase field names.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TreatPayment2 implements BaseRequest {


    private String KSSJ;
    private String JSSJ;
    private String CXLX;
    private String ZDBH;
    private String JYDM;
    private String BRXM;
    private String SFZH;

    /**
     * The annotation sits on the getter only, so it fixes the name written out; the setter carries
     * none. If a field is renamed without changing this name attribute, the JSON key stays as it
     * was.
     */
    @JSONField(name = "KSSJ")
    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    @JSONField(name = "JSSJ")
    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    @JSONField(name = "CXLX")
    public String getCXLX() {
        return CXLX;
    }

    public void setCXLX(String CXLX) {
        this.CXLX = CXLX;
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
