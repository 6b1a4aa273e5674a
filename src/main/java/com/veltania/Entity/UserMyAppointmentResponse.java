/*
 * Describes one appointment record on top of whatever BaseResponse supplies. The record covers the
 * patient, the hospital, the department and doctor, the schedule, the fees, the order and payment
 * state, and card and binding details. Every member is a String with a plain getter and setter, so
 * no value is parsed, checked or linked to another here. Fields are declared in scattered spots
 * between the accessors, but Java resolves fields class-wide, so their order has no effect on
 * behavior.
 */
package com.veltania.Entity;

public class UserMyAppointmentResponse extends BaseResponse {

    private String pjbz;
    /**
     * res_type has the same name and type as the filter in UserMyAppointment, so a value read here
     * can be passed back into a new query unchanged.
     */
    private String res_type;  //预约号源类型
    private String yyzt;
    private String reg_time;   //预约时间
    private String out_time;  //出门看诊时间
    private String patient_name;  //就诊人姓名
    /**
     * Kept as text, so a check for the Y marker must be a string comparison such as
     * "Y".equals(value), which also copes with null.
     */
    private String is_proxy_reg;  //是否代预约（Y）
    /**
     * Spelled proxy here, while the field in UserMyAppointment is member_num_porxy, so copying
     * between the two must be written by hand.
     */
    private String member_num_proxy;   // 待预约用户编码
    /**
     * clinic_fee, reg_fee and online_fee are all strings. Summing or comparing them needs parsing,
     * and Double.parseDouble throws on null or empty text.
     */
    private String clinic_fee;    //诊金
    private String hospital_id;  //医院编码
    private String hospital_name;  //医院名称
    private String relation_type;
    private String reg_num;
    private String org_tel;

    /**
     * This accessor pair sits above the org_addr declaration, which is legal because Java fields
     * are visible throughout the class body.
     */
    public String getOrg_addr() {
        return org_addr;
    }

    public void setOrg_addr(String org_addr) {
        this.org_addr = org_addr;
    }

    private String org_addr;   //医院地址
    /**
     * bind_flag, yw_band_flag and the other flags are text, so their meaning depends on the exact
     * strings the filler uses.
     */
    private String bind_flag;

    public String getOrg_tel() {
        return org_tel;
    }

    public void setOrg_tel(String org_tel) {
        this.org_tel = org_tel;
    }

    public String getIdcard_type() {
        return idcard_type;
    }

    public void setIdcard_type(String idcard_type) {
        this.idcard_type = idcard_type;
    }

    private String idcard_type;

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }

    private String qq_id;

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getYw_band_flag() {
        return yw_band_flag;
    }

    public void setYw_band_flag(String yw_band_flag) {
        this.yw_band_flag = yw_band_flag;
    }

    public String getYw_account() {
        return yw_account;
    }

    public void setYw_account(String yw_account) {
        this.yw_account = yw_account;
    }

    public String getYw_idcard() {
        return yw_idcard;
    }

    public void setYw_idcard(String yw_idcard) {
        this.yw_idcard = yw_idcard;
    }

    /**
     * The three yw_ fields are declared after their accessors, like several others here; moving
     * the declarations does not change behavior.
     */
    private String yw_band_flag;
    private String yw_account;
    private String yw_idcard;

    public String getCardTypelv2() {
        return cardTypelv2;
    }

    public void setCardTypelv2(String cardTypelv2) {
        this.cardTypelv2 = cardTypelv2;
    }

    /**
     * cardTypelv2 is the only camelCase field in this class, and its accessors keep that casing,
     * so a lookup by property name must use cardTypelv2.
     */
    private String cardTypelv2;
    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    private String idcard;

    public String getYyzt() {
        return yyzt;
    }

    public void setYyzt(String yyzt) {
        this.yyzt = yyzt;
    }

    public String getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(String bind_flag) {
        this.bind_flag = bind_flag;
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

    /**
     * card_number and card_type are stored alongside idcard and idcard_type, but none is checked
     * against another, so a mismatch is kept as given.
     */
    private String card_number;
    private String card_type;
    public String getYyghwym() {
        return yyghwym;
    }

    public void setYyghwym(String yyghwym) {
        this.yyghwym = yyghwym;
    }

    private String yyghwym;

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    /**
     * This member_num is a separate field from the one in the request beans, and nothing here
     * copies one into the other.
     */
    private String member_num;   //就诊人编码

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getIs_proxy_reg() {
        return is_proxy_reg;
    }

    public void setIs_proxy_reg(String is_proxy_reg) {
        this.is_proxy_reg = is_proxy_reg;
    }

    public String getMember_num_proxy() {
        return member_num_proxy;
    }

    public void setMember_num_proxy(String member_num_proxy) {
        this.member_num_proxy = member_num_proxy;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getReg_num() {
        return reg_num;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getQhyzm() {
        return qhyzm;
    }

    public void setQhyzm(String qhyzm) {
        this.qhyzm = qhyzm;
    }

    public String getPjzt() {
        return pjzt;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

    /**
     * The order and payment fields are plain strings. pay_status shares its name with the filter
     * in UserMyAppointment, so values can be compared directly as text.
     */
    private String order_no;
    private String pay_status;
    private String pay_num;
    private String qhyzm;
    private String pjzt;

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getSchedule_num() {
        return schedule_num;
    }

    public void setSchedule_num(String schedule_num) {
        this.schedule_num = schedule_num;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    /**
     * schedule_date here and schedule_ghxh below have the same names and String type as the fields
     * of UserMyCheckout, so a caller can copy them from this record into a checkout request
     * without conversion.
     */
    private String schedule_num;
    private String schedule_date;


    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }

    public String getReg_fee() {
        return reg_fee;
    }

    public void setReg_fee(String reg_fee) {
        this.reg_fee = reg_fee;
    }

    public String getClinic_fee() {
        return clinic_fee;
    }

    public void setClinic_fee(String clinic_fee) {
        this.clinic_fee = clinic_fee;
    }

    public String getOnline_fee() {
        return online_fee;
    }

    public void setOnline_fee(String online_fee) {
        this.online_fee = online_fee;
    }

    public String getSchedule_ghxh() {
        return schedule_ghxh;
    }

    public void setSchedule_ghxh(String schedule_ghxh) {
        this.schedule_ghxh = schedule_ghxh;
    }

    private String department_id;
    private String department_name;
    private String doctor_id;
    private String doctor_name;
    private String doctor_title;
    private String doctor_photo;
    private String reg_fee;
    private String online_fee;

    private String schedule_ghxh; //排班序号


    public String getYysjd() {
        return yysjd;
    }

    public void setYysjd(String yysjd) {
        this.yysjd = yysjd;
    }

    /**
     * Another field declared after its accessors. yysjd is text, so ordering by time slot needs
     * parsing by the reader.
     */
    private String yysjd;   //预约时间段

    public String getRes_type() {
        return res_type;
    }

    public void setRes_type(String res_type) {
        this.res_type = res_type;
    }

    /**
     * pjbz is declared first in the class but its accessors come last; the placement has no
     * effect.
     */
    public String getPjbz() {
        return pjbz;
    }

    public void setPjbz(String pjbz) {
        this.pjbz = pjbz;
    }
}
