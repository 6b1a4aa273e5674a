/*
 * Request holder for paying a registration fee by credit, filled through setters only; it has six
 * string fields and no logic.
 */
package com.veltania.Entity;

/**
 * 信用支付挂号费（CT0031）
 */
public class CreditPay implements BaseRequest {
    /**
     * kh, sfzhm, order_no and zje share their names with fields of CreditPayOrder, while klx and
     * sxlx appear only here.
     */
    private String kh;
    private String klx;
    private String order_no;
    private String sfzhm;
    private String sxlx;
    /**
     * zje is stored as text, not as a number.
     */
    private String zje;

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getKlx() {
        return klx;
    }

    public void setKlx(String klx) {
        this.klx = klx;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getSxlx() {
        return sxlx;
    }

    public void setSxlx(String sxlx) {
        this.sxlx = sxlx;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }
}
