/*
 * Response bean extending BaseResponse with nine string fields under short or underscore names,
 * each with a plain getter and setter.
 */
package com.veltania.Entity;

/**
 * 门诊缴费记录（YWZF0010）
 */
public class YWZF0010Response extends BaseResponse {
    /**
     * card_no and card_type are separate fields; the number is not checked against the type.
     */
    private String card_no;
    private String card_type;
    private String doc_name;
    private String jzlsh;
    /**
     * jzrq and jzlsh are plain text; this class checks neither format nor uniqueness.
     */
    private String jzrq;
    private String ksmc;
    /**
     * org_code and org_name are set independently, and nothing keeps them consistent.
     */
    private String org_code;
    private String org_name;
    /**
     * zfje is a String, so whatever number it carries must be parsed before any arithmetic;
     * nothing here converts it.
     */
    private String zfje;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getJzlsh() {
        return jzlsh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }
}
