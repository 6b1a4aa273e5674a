/*
 * Response holder extending BaseResponse with 24 String fields and plain accessors. It overlaps
 * heavily with TreatPaymentResponse but is not Serializable, and it adds jzrq, doc_code,
 * coalition_status and evaluate_status. Neither class extends the other, so each declares its
 * shared names separately. The amounts zje, zfje, zfje1 and ybje are strings, so no sum or
 * rounding is computed here.
 */
package com.veltania.Entity;

public class TreatmentPayFragResponse extends BaseResponse {

    /**
     * item_name is declared ahead of the other fields but behaves like them: it is null until
     * setItem_name is called.
     */
    private String item_name;

    /**
     * These accessors appear before the hosflowno_g field is declared. Java allows members in any
     * order, so moving them changes nothing.
     */
    public String getHosflowno_g() {
        return hosflowno_g;
    }

    public void setHosflowno_g(String hosflowno_g) {
        this.hosflowno_g = hosflowno_g;
    }

    /**
     * hosflowno_g and hosflowno are independent fields, as are order_no_main and order_no. Setting
     * one field of a pair leaves the other as it was.
     */
    private String hosflowno_g;
    private String order_no_main;
    private String order_type;
    /**
     * total_count is a String here too, so no numeric parsing or range applies.
     */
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
    /**
     * jzrq has the same name as a request field of TreatPayment; both are plain strings.
     */
    private String jzrq;
    private String status;
    private String hosflowno;
    private String zje;//总金额
    private String zfje;//自付金额
    private String zfje1;//自付金额1
    private String ybje;//医保金额
    private String doc_code;
    /**
     * coalition_status and evaluate_status sit beside status as three unrelated strings, and no
     * method derives one from another.
     */
    private String coalition_status;
    private String evaluate_status;

    public String getDoc_code() {
        return doc_code;
    }

    public void setDoc_code(String doc_code) {
        this.doc_code = doc_code;
    }

    public String getCoalition_status() {
        return coalition_status;
    }

    public void setCoalition_status(String coalition_status) {
        this.coalition_status = coalition_status;
    }

    public String getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(String evaluate_status) {
        this.evaluate_status = evaluate_status;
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

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getKs_code() {
        return ks_code;
    }

    public void setKs_code(String ks_code) {
        this.ks_code = ks_code;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }


    public String getOrder_no_main() {
        return order_no_main;
    }

    public void setOrder_no_main(String order_no_main) {
        this.order_no_main = order_no_main;
    }


    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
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

    /**
     * Stores the reference as given, so a null argument clears any earlier status, and nothing
     * validates the text.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
