/*
 * Holds one record of twelve String fields on top of what BaseResponse supplies, with a plain
 * getter and setter for each field and no other logic.
 */
package com.veltania.Entity;

public class Detail extends BaseResponse {
    /**
     * No JSON annotations are used, so any mapping by a serializer goes through accessor names
     * such as getOrder_no, which keep the field's underscore.
     */
    private String order_no;
    private String org_code;
    private String fybh;
    private String org_name;
    private String fymc;
    private String ksmc;
    private String doc_name;
    private String zfje;
    /**
     * status is a free String; no set of allowed values is enforced, so any text or null is stored
     * as given.
     */
    private String status;
    private String cjsj;
    private String sfxm;
    /**
     * Every value here is a String and nothing parses or checks it, so a caller doing arithmetic
     * must convert it first and handle null.
     */
    private String sfje;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getFybh() {
        return fybh;
    }

    public void setFybh(String fybh) {
        this.fybh = fybh;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSfxm() {
        return sfxm;
    }

    public void setSfxm(String sfxm) {
        this.sfxm = sfxm;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }
}
