/*
 * Names one scheduled registration to cancel by schedule date and schedule serial, along with the
 * member number, the access token and a proxy member number. All values are strings stored
 * unchanged.
 */
package com.veltania.Entity;

/**
 * 【挂号退号】
 */

public class UserMyCheckout implements BaseRequest {
    private String member_num; //用户编码
    private String access_token;

    private String schedule_date;
    private String schedule_ghxh;

    /**
     * Spelled porxy as in UserMyAppointment, so property names line up between the two request
     * beans but not with member_num_proxy in the response.
     */
    private String member_num_porxy;

    public String getMember_num_porxy() {
        return member_num_porxy;
    }

    public void setMember_num_porxy(String member_num_porxy) {
        this.member_num_porxy = member_num_porxy;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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
}
