/*
 * Describes one order on top of BaseResponse's fields: identifiers, issuing institution,
 * department and doctor, amounts, status, card details and a bill-check flag. Amounts and status
 * are Strings, so any sum or comparison needs parsing first. A null or non-numeric value must be
 * handled by the caller. The class is Serializable, and every field it declares is a String or a
 * boolean. Each setter touches only its own field, so no two fields are kept in step here.
 */
package com.veltania.Entity;

import java.io.Serializable;

public class YWOrderInfoResponse extends BaseResponse implements Serializable{

    private String order_type;//		订单类型
    private String fee_ybamt;//		医保金额
    /**
     * Status arrives as text, so test it against strings such as "2" rather than the int 2; an
     * unlisted code is not rejected here.
     */
    private String status;//		状态(未付(1)已付(2)超时(3)已终止(9)处理中(0),部分付款(5))
    private String order_no;//	订单编号
    private String cjsj;//		创建时间
    private String fee_zfamt;//		已付金额
    /**
     * total, fee_zfamt, fee_ybamt and fee_self_amt are independent strings and nothing here checks
     * that they add up. For example, total "100" with fee_ybamt "60" and fee_self_amt "40" is
     * simply stored as given.
     */
    private String total;//		总金额
    private String order_name;//		订单名称
    private String his_ordno;//		his 订单号
    private String org_code;//		医疗机构编号
    private String org_name;//		机构名称
    private String billingdepartment;//		开单科室
    private String billingdoctor;//		开单医生
    /**
     * his_ordno and his_ordno_main are separate values; neither falls back to the other, so a
     * caller wanting the main number must read his_ordno_main.
     */
    private String his_ordno_main;//		his 主单号
    private String prompt_msg;//		提示信息
    private String name;//	用户姓名
    private String fee_self_amt;//自付金额
    private String tsbz;//特殊病种代码
    private String tsbzmc;//特殊病种名称
    private String cli_feetype;//		费别
    private String card_type;//          卡类型
    private String card_no;//          卡号
    /**
     * A primitive boolean, so it reads false until setBill_check(true) is called, unlike the
     * String fields, which start null.
     */
    private boolean isBill_check;

    public String getTsbz() {
        return tsbz;
    }

    public void setTsbz(String tsbz) {
        this.tsbz = tsbz;
    }

    public String getTsbzmc() {
        return tsbzmc;
    }

    public void setTsbzmc(String tsbzmc) {
        this.tsbzmc = tsbzmc;
    }

    public String getCli_feetype() {
        return cli_feetype;
    }

    public void setCli_feetype(String cli_feetype) {
        this.cli_feetype = cli_feetype;
    }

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

    /**
     * The getter is named isBill_check and the setter setBill_check, so JavaBeans introspection
     * sees a property called bill_check, not isBill_check.
     */
    public boolean isBill_check() {
        return isBill_check;
    }

    public void setBill_check(boolean isBill_check) {
        this.isBill_check = isBill_check;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getFee_ybamt() {
        return fee_ybamt;
    }

    /**
     * Declared between the fee_ybamt getter and setter; member order has no effect on behaviour.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFee_ybamt(String fee_ybamt) {
        this.fee_ybamt = fee_ybamt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getFee_zfamt() {
        return fee_zfamt;
    }

    public void setFee_zfamt(String fee_zfamt) {
        this.fee_zfamt = fee_zfamt;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public String getHis_ordno_main() {
        return his_ordno_main;
    }

    public void setHis_ordno_main(String his_ordno_main) {
        this.his_ordno_main = his_ordno_main;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }

    public String getFee_self_amt() {
        return fee_self_amt;
    }

    public void setFee_self_amt(String fee_self_amt) {
        this.fee_self_amt = fee_self_amt;
    }
}
