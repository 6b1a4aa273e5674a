/*
 * Bean of ten String values, each with a plain getter and setter and no annotations, implementing
 * BaseRequest. Fields are declared in three places: four at the top, four after the first
 * accessors and two at the very end. When adding or auditing fields, check all three blocks.
 */
package com.veltania.Entity;

public class ChartMsgListResponse implements BaseRequest {
    private String doctor_photo;
    private String question_title;
    private String member_num;
    private String name;

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    /**
     * The accessors above can use these fields because Java field declarations apply class-wide
     * regardless of their position.
     */
    private String content;  //"content": "我的问题"
    private String crt_time;  //创建时间
    private String doctor_id; //当时所咨询的医生ID
    private String content_id; //内容ID

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * page_index and page_size repeat the paging fields of ChartMsgListRequest with the same names
     * and String type.
     */
    private String page_index;
    private String page_size;
}
