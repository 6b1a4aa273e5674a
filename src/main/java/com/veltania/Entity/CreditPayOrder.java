/*
 * Request holder for placing a credit payment order. Unlike CreditPay, it is built through a
 * constructor that takes all seven values in one fixed order, and setters can replace any of them
 * later.
 */
package com.veltania.Entity;

/**
 * 信用就诊支付下单（creditPayOrder）
 */
public class CreditPayOrder implements BaseRequest {
    private String brxm; // 病人姓名
    private String sfzhm; // 身份证号
    private String kh; // 卡号
    private String order_no; // 订单号
    /**
     * The amount is text, so a value such as "12.50" is kept exactly as written.
     */
    private String zje; // 金额
    private String jylb; // 交易类别
    private String org_code; // 医院编号

    /**
     * Arguments follow the field order brxm, sfzhm, kh, order_no, zje, jylb, org_code. Since all
     * of them are String, swapping two still compiles but stores them in the wrong fields.
     */
    public CreditPayOrder(String brxm, String sfzhm, String kh, String order_no, String zje, String jylb, String org_code) {
        this.brxm = brxm;
        this.sfzhm = sfzhm;
        this.kh = kh;
        this.order_no = order_no;
        this.zje = zje;
        this.jylb = jylb;
        this.org_code = org_code;
    }

    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getJylb() {
        return jylb;
    }

    public void setJylb(String jylb) {
        this.jylb = jylb;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }
}
