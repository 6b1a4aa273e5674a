/*
 * Carries eleven strings as a BaseRequest: idcard, card_number, card_type, his_ordno, ksmc,
 * doc_name, item_name, sxbz, sxlx, zje and zfje. Every setter stores its argument unchanged and
 * every getter returns it. Values such as zje and zfje therefore stay text, with no rounding or
 * numeric check, and "12.50" is held exactly as typed.
 */
package com.veltania.Entity;

public class CreditAmount implements BaseRequest {
    /**
     * idcard and card_number are independent fields, and nothing requires either one, or both, to
     * be filled.
     */
    private String idcard;
    private String card_number;
    private String card_type;
    private String his_ordno;
    private String ksmc;
    private String doc_name;
    private String item_name;
    /**
     * sxbz and sxlx are free strings, and the class enforces no set of allowed codes.
     */
    private String sxbz;
    private String sxlx;
    private String zje;
    private String zfje;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getHis_ordno() {
        return his_ordno;
    }

    public void setHis_ordno(String his_ordno) {
        this.his_ordno = his_ordno;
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

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSxbz() {
        return sxbz;
    }

    public void setSxbz(String sxbz) {
        this.sxbz = sxbz;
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

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }
}
