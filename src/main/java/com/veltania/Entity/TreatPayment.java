/*
 * Holds request parameters as plain strings. It implements BaseRequest and Serializable. Callers
 * fill only the fields they need through the setters, and the getters return the same references.
 * No method checks, trims, converts or defaults anything, so a field never set stays null and an
 * empty string stays empty. Every getter and setter keeps its field's underscores after the get or
 * set prefix, so under JavaBeans naming each property name equals its field name; for example,
 * getCard_type maps to card_type.
 */
package com.veltania.Entity;

import java.io.Serializable;

public class TreatPayment implements BaseRequest, Serializable {

    /**
     * ULNBMember declares String fields named access_token and member_num as well, so both values
     * can pass between the two classes without any renaming or conversion.
     */
    private String access_token;
    private String order_no;
    private String idcode;
    private String org_code;
    /**
     * The paging values are Strings like everything else, so page_size and page_index carry
     * whatever text the caller sets. No numeric parsing or range check happens here.
     */
    private String page_size;
    private String page_index;
    private String status;
    /**
     * page_indexm is a property separate from page_index. Setting one leaves the other untouched,
     * so each must be filled on its own wherever a caller reads it.
     */
    private String page_indexm;
    private String sfzhm;
    private String brxm;
    private String sjh;
    private String member_num;

    private String fybh;
    private String bindflag;
    private String hosflowno_g;
    /**
     * cd_flag and cdflag are two independent fields, each with its own accessors. Nothing links
     * them, so a value set on one is not visible through the other.
     */
    private String cd_flag;
    private String cdflag;
    private String jzrq;
    /**
     * byd_sign has the same name as a field of TreatPaymentDetailResponse.
     */
    private String byd_sign;
    private String stype;

    /**
     * The fields from jzlsh down to card_type are also free-form strings with no relation enforced
     * between them, so any mix of set and null values is possible.
     */
    private String jzlsh;
    private String kh;
    private String klx;
    private String account;
    private String card_no;
    private String card_type;



    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getKlx() {
        return klx;
    }

    public void setKlx(String klx) {
        this.klx = klx;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getJzlsh() {
        return jzlsh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getByd_sign() {
        return byd_sign;
    }

    public void setByd_sign(String byd_sign) {
        this.byd_sign = byd_sign;
    }

    public String getCdflag() {
        return cdflag;
    }

    public void setCdflag(String cdflag) {
        this.cdflag = cdflag;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getCd_flag() {
        return cd_flag;
    }

    public void setCd_flag(String cd_flag) {
        this.cd_flag = cd_flag;
    }

    public String getHosflowno_g() {
        return hosflowno_g;
    }

    public void setHosflowno_g(String hosflowno_g) {
        this.hosflowno_g = hosflowno_g;
    }

    public String getBindflag() {
        return bindflag;
    }

    public void setBindflag(String bindflag) {
        this.bindflag = bindflag;
    }

    public String getFybh() {
        return fybh;
    }

    public void setFybh(String fybh) {
        this.fybh = fybh;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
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

    public String getPage_indexm() {
        return page_indexm;
    }

    public void setPage_indexm(String page_indexm) {
        this.page_indexm = page_indexm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Like every setter in this class, it stores the reference as given, so passing null clears a
     * value set earlier.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
