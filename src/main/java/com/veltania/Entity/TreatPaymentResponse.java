/*
 * Response holder extending BaseResponse and implementing Serializable, with 29 String fields and
 * one boolean flag. All are reached through plain accessors that neither validate nor convert.
 * Amounts such as zje, zfje, ybje and deposit_amt are strings, so this class does no arithmetic,
 * rounding or cross-checking, and whatever text is set comes back unchanged. The accessors of the
 * snake_case fields keep the underscores, so their JavaBeans property names match the fields. The
 * one exception is the boolean, described at its field.
 */
package com.veltania.Entity;

import java.io.Serializable;

public class TreatPaymentResponse extends BaseResponse implements Serializable {

    private String total_count;
    private String order_no;
    private String cjsj;
    private String org_code;
    private String org_name;
    private String fybh;
    private String fymc;
    private String ksmc;
    private String doc_name;
    private String ks_code;

    private String item_name;

    /**
     * hosflowno_g and hosflowno are separate fields with their own accessors; setting one does not
     * fill the other.
     */
    private String hosflowno_g;

    /**
     * order_no_main and order_no are also independent, and nothing links them here.
     */
    private String order_no_main;
    private String order_type;


    private String prompt_msg;
    private String status;
    private String znjje;
    private String znjjsrq;
    /**
     * ord_cd_flag is only stored and returned. This class draws no link to the cd_flag or cdflag
     * fields of TreatPayment.
     */
    private String ord_cd_flag;
    private String ybje;//医保金额
    private String zfje1;//自付金额1
    private String his_sta;//HIS状态
    private String zje;//总金额
    private String zfje;//自付金额
    private String ryrq;//入院日期
    private String hosflowno;//流水号
    private String cmcicr_status;//CMCICR状态
    private String name;//住院患者姓名

    /**
     * deposit_amt is set only through setDeposit_amt, like the other amounts. A value never set
     * reads back as null, not zero.
     */
    private String deposit_amt;//预存款金额

    /**
     * The field is named isBill_check, but its accessors are isBill_check() and setBill_check().
     * Under JavaBeans boolean naming the property is therefore bill_check, not isBill_check. As a
     * primitive it defaults to false when never set, so false cannot be told apart from a flag
     * that was never supplied.
     */
    private boolean isBill_check;

    public String getCmcicr_status() {
        return cmcicr_status;
    }

    public void setCmcicr_status(String cmcicr_status) {
        this.cmcicr_status = cmcicr_status;
    }

    public String getDeposit_amt() {
        return deposit_amt;
    }

    public void setDeposit_amt(String deposit_amt) {
        this.deposit_amt = deposit_amt;
    }

    public String getHis_sta() {
        return his_sta;
    }

    public void setHis_sta(String his_sta) {
        this.his_sta = his_sta;
    }

    public String getOrd_cd_flag() {
        return ord_cd_flag;
    }

    public void setOrd_cd_flag(String ord_cd_flag) {
        this.ord_cd_flag = ord_cd_flag;
    }

    /**
     * Returns the primitive flag directly. Renaming this method or its setter would change the
     * derived property name.
     */
    public boolean isBill_check() {
        return isBill_check;
    }

    /**
     * The parameter is named bill_check while the field is isBill_check, so no this. prefix is
     * needed to tell them apart.
     */
    public void setBill_check(boolean bill_check) {
        isBill_check = bill_check;
    }

    public String getZnjje() {
        return znjje;
    }

    public void setZnjje(String znjje) {
        this.znjje = znjje;
    }

    public String getZnjjsrq() {
        return znjjsrq;
    }

    public void setZnjjsrq(String znjjsrq) {
        this.znjjsrq = znjjsrq;
    }

    public String getYbje() {
        return ybje;
    }

    public void setYbje(String ybje) {
        this.ybje = ybje;
    }

    public String getZfje1() {
        return zfje1;
    }

    public void setZfje1(String zfje1) {
        this.zfje1 = zfje1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_no_main() {
        return order_no_main;
    }

    public void setOrder_no_main(String order_no_main) {
        this.order_no_main = order_no_main;
    }

    public String getKs_code() {
        return ks_code;
    }

    public void setKs_code(String ks_code) {
        this.ks_code = ks_code;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getHosflowno_g() {
        return hosflowno_g;
    }

    public void setHosflowno_g(String hosflowno_g) {
        this.hosflowno_g = hosflowno_g;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }


    public String getRyrq() {
        return ryrq;
    }

    public void setRyrq(String ryrq) {
        this.ryrq = ryrq;
    }

    public String getHosflowno() {
        return hosflowno;
    }

    public void setHosflowno(String hosflowno) {
        this.hosflowno = hosflowno;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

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

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getFybh() {
        return fybh;
    }

    public void setFybh(String fybh) {
        this.fybh = fybh;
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
        // Like every setter here, it stores the reference as given, so passing null clears status.
        this.status = status;
    }
}
