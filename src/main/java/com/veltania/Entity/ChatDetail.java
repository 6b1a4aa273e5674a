/*
 * Request bean of five String values, including an access token carried inside the body. Each
 * value has a plain getter and setter and no annotations.
 */
package com.veltania.Entity;

public class ChatDetail implements BaseRequest{
    /**
     * access_token is an ordinary field, so it is included whenever this object is serialized; it
     * stays null unless the caller sets it.
     */
    private String access_token;
    private String member_num;
    private String question_title;
    private String question_content;
    private String doctor_id;

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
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

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }




    /**
     * The explicit no-argument constructor leaves all fields null.
     */
    public ChatDetail(){

    }

}
