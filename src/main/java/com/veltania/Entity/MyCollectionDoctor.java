/*
 * Carries the parameters of a paged, member-scoped doctor query as String properties, each with a
 * plain getter and setter, and is typed as a BaseRequest. Nothing is validated or defaulted, so
 * every field stays null until its setter is called.
 */
package com.veltania.Entity;

public class MyCollectionDoctor implements BaseRequest {

    private  String access_token;
    private  String doctor_name;
    /**
     * Paging values are kept as text, so a value such as "1" is stored as given and is not parsed
     * or range-checked in this class.
     */
    private  String page_index;
    private  String page_size;
    private String member_num;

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

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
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
