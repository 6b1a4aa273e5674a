/*
 * Holds a review record together with query fields. It covers all nine fields of CommentUser, plus
 * recheck, pj_status, an evaluation time window, page index and size, and seqid. It implements
 * BaseRequest, so it can be passed wherever that type is accepted. Neither this class nor
 * CommentUser extends the other, so values moved between them are copied field by field.
 */
package com.veltania.Entity;

public class CommentResponse implements BaseRequest {
    private String hospital_id;
    private String member_num;
    private String schedule_date;
    private String schedule_ghxh;
    private String doctor_id;
    private String hos_review;
    private String doc_review;
    private String hide_name;
    private String recheck;
    private String pj_status;
    private String type;
    /**
     * eval_begtime and eval_endtime bound a time window as plain strings. No format, and no order
     * between the two, is checked here.
     */
    private String eval_begtime;
    private String eval_endtime;
    /**
     * Paging here uses the snake_case names page_index and page_size, unlike the pageIndex and
     * pageSize of ChronicListRequest. Callers must use the matching setter names.
     */
    private String page_index;
    private String page_size;
    /**
     * seqid is a string like the rest, so this class keeps or increments no numeric sequence.
     */
    private String seqid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getSchedule_ghxh() {
        return schedule_ghxh;
    }

    public void setSchedule_ghxh(String schedule_ghxh) {
        this.schedule_ghxh = schedule_ghxh;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getHos_review() {
        return hos_review;
    }

    public void setHos_review(String hos_review) {
        this.hos_review = hos_review;
    }

    public String getDoc_review() {
        return doc_review;
    }

    public void setDoc_review(String doc_review) {
        this.doc_review = doc_review;
    }

    public String getHide_name() {
        return hide_name;
    }

    public void setHide_name(String hide_name) {
        this.hide_name = hide_name;
    }

    public String getRecheck() {
        return recheck;
    }

    public void setRecheck(String recheck) {
        this.recheck = recheck;
    }

    public String getPj_status() {
        return pj_status;
    }

    public void setPj_status(String pj_status) {
        this.pj_status = pj_status;
    }

    public String getEval_begtime() {
        return eval_begtime;
    }

    public void setEval_begtime(String eval_begtime) {
        this.eval_begtime = eval_begtime;
    }

    public String getEval_endtime() {
        return eval_endtime;
    }

    public void setEval_endtime(String eval_endtime) {
        this.eval_endtime = eval_endtime;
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

}
