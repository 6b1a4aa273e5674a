/*
 * Request bean of six String values, each with a plain getter and setter and no annotations. Its
 * JSON keys therefore come from the accessor names under the serializer's default rule, and every
 * field starts null.
 */
package com.veltania.Entity;

public class ChartMsgListRequest implements BaseRequest {
    private String doctor_id;
    private String person_type;
    private String member_num;
    private String question_title;
    /**
     * Paging values are Strings, so a caller passes numbers as text, for example page_index "1"
     * and page_size "10". Nothing here checks that they are numeric or positive.
     */
    private String page_index;
    private String page_size;
    public ChartMsgListRequest(){
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getPerson_type() {
        return person_type;
    }

    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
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
