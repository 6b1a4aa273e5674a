/*
 * Describes one treatment payment order on top of BaseResponse. It uses the same field names as
 * YWOrderInfoResponse for order numbers, institution, amounts and status, plus jzlsh. It lacks
 * that class's user name, card, fee-type and bill-check fields, and it is not declared
 * Serializable. All values are Strings with no parsing or validation, and no method here converts
 * one class into the other.
 */
package com.veltania.Entity;

public class YiwuTreatmentPayResponse extends BaseResponse {

    private String order_no;//               系统订单号
    private String order_type;//				订单类型
    private String order_name;//				订单名称
    private String his_ordno;//				HIS订单号
    private String cjsj;//					创建时间
    private String his_ordno_main;//		    HIS主订单号
    private String org_code;//				机构编码
    private String org_name;//				机构名称
    private String billingdepartment;//		开单科室
    private String billingdoctor;//			开单医生
    /**
     * Compare status as text ("1", "2", "9" and so on); an empty or unlisted value passes through
     * unchanged.
     */
    private String status;//				状态(未付(1)已付(2)超时(3)已终止(9)处理中(0),部分付款(5))
    private String prompt_msg;//			提示信息
    /**
     * The four amount strings are not reconciled. A total of "50" alongside a paid amount of "30"
     * is stored as is, and any balance must be computed after parsing.
     */
    private String total;//					总金额
    private String fee_zfamt;//				已付金额
    private String fee_ybamt;//				医保金额
    private String fee_self_amt;//			自费金额
    /**
     * jzlsh has no counterpart in YWOrderInfoResponse; it is stored as given, with no format
     * check.
     */
    private String jzlsh;

    /**
     * Accessors for jzlsh come first although the field is declared last; this ordering does not
     * affect behaviour.
     */
    public String getJzlsh() {
        return jzlsh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getHis_ordno() {
        return his_ordno;
    }

    public void setHis_ordno(String his_ordno) {
        this.his_ordno = his_ordno;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getHis_ordno_main() {
        return his_ordno_main;
    }

    public void setHis_ordno_main(String his_ordno_main) {
        this.his_ordno_main = his_ordno_main;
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

    public String getBillingdepartment() {
        return billingdepartment;
    }

    public void setBillingdepartment(String billingdepartment) {
        this.billingdepartment = billingdepartment;
    }

    public String getBillingdoctor() {
        return billingdoctor;
    }

    public void setBillingdoctor(String billingdoctor) {
        this.billingdoctor = billingdoctor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFee_zfamt() {
        return fee_zfamt;
    }

    public void setFee_zfamt(String fee_zfamt) {
        this.fee_zfamt = fee_zfamt;
    }

    public String getFee_ybamt() {
        return fee_ybamt;
    }

    public void setFee_ybamt(String fee_ybamt) {
        this.fee_ybamt = fee_ybamt;
    }

    public String getFee_self_amt() {
        return fee_self_amt;
    }

    public void setFee_self_amt(String fee_self_amt) {
        this.fee_self_amt = fee_self_amt;
    }
}
