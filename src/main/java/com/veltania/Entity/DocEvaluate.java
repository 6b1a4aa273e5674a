/*
 * Carries the parameters for a doctor-review request: doctor, department, card, hospital and
 * serial number, revisit and anonymity flags, paging, plus schedule, status and review-date
 * fields. Every field is a String with a plain getter and setter, with no validation, formatting
 * or JSON annotation.
 */
package com.veltania.Entity;

/**
 * 医生评价  type响应时间 1 2 3 4
 */

public class DocEvaluate implements BaseRequest {

    /**
     * 医生编号
     */
    private String doctor_id;
    /**
     * 科室编号
     */
    private String department_id;
    /**
     * 对接就诊卡号
     */
    private String member_num;
    /**
     * 是否复诊 1是  0 否
     */
    private String recheck;
    /**
     * 对接医院
     */
    private String hospital_id;

    /**
     * 响应时间 1 2 3 4
     */
    private String type;      //不传
    /**
     * 预约日期 yyyy-mm-dd
     */
    private String schedule_date;  //不传
    /**
     * 流水号
     */
    private String seqid;
    /**
     * 是否匿名 1是 0 不是
     */
    private String hide_name;
    /**
     * 预约挂号---返回预约号
     */
    private String schedule_ghxh;  //不传
    /**
     * 预约状态 1 :已预约,0 : 未预约
     */
    private String pj_status;    //不传

    /**
     * 评价开始时间 yyyy-mm-dd
     */
    private String eval_begtime;   //不传
    /**
     * 评价结束时间 yyyy-mm-dd
     */
    private String eval_endtime;    //不传
    /**
     * 页码
     */
    private String page_index;
    /**
     * 页面大小
     */
    private String page_size;

    /**
     * 医生编号
     */
    public String getDoctor_id() {
        // Fields marked as not sent still have accessors; they stay null unless a caller sets
        // them, so the code building the request decides whether they go out.
        return this.doctor_id;
    }

    public void setDoctor_id(String value) {
        this.doctor_id = value;
    }

    /**
     * 评价开始时间 yyyy-mm-dd
     */
    public String getEval_begtime() {
        return this.eval_begtime;
    }

    /**
     * The begin and end dates are stored as given; nothing parses them or checks that the begin
     * date is not after the end date.
     */
    public void setEval_begtime(String value) {
        this.eval_begtime = value;
    }

    /**
     * 评价结束时间 yyyy-mm-dd
     */
    public String getEval_endtime() {
        return this.eval_endtime;
    }

    public void setEval_endtime(String value) {
        this.eval_endtime = value;
    }

    /**
     * 是否匿名 1是 0 不是
     */
    public String getHide_name() {
        return this.hide_name;
    }

    /**
     * Any text other than 1 or 0, or null, is stored unchanged.
     */
    public void setHide_name(String value) {
        this.hide_name = value;
    }

    /**
     * 对接医院
     */
    public String getHospital_id() {
        return this.hospital_id;
    }

    public void setHospital_id(String value) {
        this.hospital_id = value;
    }

    /**
     * 对接就诊卡号
     */
    public String getMember_num() {
        return this.member_num;
    }

    public void setMember_num(String value) {
        this.member_num = value;
    }

    /**
     * 页码
     */
    public String getPage_index() {
        return this.page_index;
    }

    /**
     * Paging values are Strings with no default; a null index or size reaches whatever builds the
     * request.
     */
    public void setPage_index(String value) {
        this.page_index = value;
    }

    /**
     * 页面大小
     */
    public String getPage_size() {
        return this.page_size;
    }

    public void setPage_size(String value) {
        this.page_size = value;
    }

    /**
     * 预约状态 1 :已预约,0 : 未预约
     */
    public String getPj_status() {
        return this.pj_status;
    }

    public void setPj_status(String value) {
        this.pj_status = value;
    }

    /**
     * 是否复诊 1是  0 否
     */
    public String getRecheck() {
        return this.recheck;
    }

    /**
     * As with hide_name, nothing restricts recheck to 1 or 0.
     */
    public void setRecheck(String value) {
        this.recheck = value;
    }

    /**
     * 预约日期 yyyy-mm-dd
     */
    public String getSchedule_date() {
        return this.schedule_date;
    }

    /**
     * The date follows its pattern only by convention; no format check is made here.
     */
    public void setSchedule_date(String value) {
        this.schedule_date = value;
    }

    /**
     * 预约挂号---返回预约号
     */
    public String getSchedule_ghxh() {
        return this.schedule_ghxh;
    }

    public void setSchedule_ghxh(String value) {
        this.schedule_ghxh = value;
    }

    /**
     * 流水号
     */
    public String getSeqid() {
        return this.seqid;
    }

    public void setSeqid(String value) {
        this.seqid = value;
    }

    /**
     * 响应时间 1 2 3 4
     */
    public String getType() {
        return this.type;
    }

    /**
     * type holds its values as Strings, so a value such as 1 must be set as "1".
     */
    public void setType(String value) {
        this.type = value;
    }


    public String getDepartment_id() {
        // Accessor order in the class has no effect on behaviour.
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }
}
