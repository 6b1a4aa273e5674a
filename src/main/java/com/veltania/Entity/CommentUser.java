/*
 * Holds one review: hospital, member, schedule date and schedule_ghxh, doctor, hospital and doctor
 * review texts, hide_name and type, passed as a BaseRequest. The same nine names appear in
 * CommentResponse, which adds paging, time-window and status fields. This class holds only these
 * nine.
 */
package com.veltania.Entity;

public class CommentUser implements BaseRequest{
    private String hospital_id;
    private String member_num;
    private String schedule_date;
    private String schedule_ghxh;
    private String doctor_id;
    /**
     * hos_review and doc_review are separate texts, and either can stay null when it is not set.
     */
    private String hos_review;
    private String doc_review;
    /**
     * hide_name is a free string. No set of allowed values is enforced, so any text passes.
     */
    private String hide_name;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
