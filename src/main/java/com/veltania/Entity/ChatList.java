/*
 * Bean of eleven values, ten Strings and one Date, exposed through plain getters and setters.
 * Fields are split into two blocks, three declared before the accessors and eight after them, so
 * both places must be checked when adding a field.
 */
package com.veltania.Entity;

import java.util.Date;

public class ChatList implements BaseRequest {
    /**
     * Counts are Strings, so current_count and total_count need parsing before any comparison.
     * Compared as text, "9" sorts after "10".
     */
    private String ans_id;
    private String current_count;
    private String total_count;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(String current_count) {
        this.current_count = current_count;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getAns_id() {
        return ans_id;
    }

    public void setAns_id(String ans_id) {
        this.ans_id = ans_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParent_ans_id() {
        return parent_ans_id;
    }

    public void setParent_ans_id(String parent_ans_id) {
        this.parent_ans_id = parent_ans_id;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    private String content;
    private String parent_ans_id;
    private String answer_type;
    private String doctor_id;
    private String content_id; //内容ID
    private String member_num;
    /**
     * create_time is the only non-String field, so its JSON form is set by the serializer's date
     * handling rather than by this class. setCreate_time stores the caller's Date object itself,
     * so later changes to that object show up here.
     */
    private Date create_time;
    private String order;

}
