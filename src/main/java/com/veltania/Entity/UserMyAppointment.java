/*
 * Collects the query for a member's appointments: member number and token, a resource type, a date
 * window, paging, a proxy member number and a payment filter. All of these are strings set one by
 * one with no checks.
 */
package com.veltania.Entity;

/**
 * 【我的预约】
 */

public class UserMyAppointment implements BaseRequest {
    private String member_num; //用户编码
    private String access_token;
    private String res_type;
    /**
     * Both bounds are free-form strings; nothing here checks their format or that the start is not
     * after the end.
     */
    private String search_begdate; //预约开始时间
    private String search_enddate;//预约结束时间

    /**
     * Page index and size are text, not numbers. Whoever builds the query must supply digits, and
     * any arithmetic on them needs parsing first.
     */
    private String page_index;
    private String page_size;

    /**
     * The property is spelled porxy in the field and both accessors, so lookups by property name
     * must use member_num_porxy.
     */
    private String member_num_porxy;

    private String pay_status;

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

    public String getMember_num_porxy() {
        return member_num_porxy;
    }

    public void setMember_num_porxy(String member_num_porxy) {
        this.member_num_porxy = member_num_porxy;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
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

    public String getRes_type() {
        return res_type;
    }

    public void setRes_type(String res_type) {
        this.res_type = res_type;
    }

    public String getSearch_begdate() {
        return search_begdate;
    }

    public void setSearch_begdate(String search_begdate) {
        this.search_begdate = search_begdate;
    }

    public String getSearch_enddate() {
        return search_enddate;
    }

    public void setSearch_enddate(String search_enddate) {
        this.search_enddate = search_enddate;
    }
}
