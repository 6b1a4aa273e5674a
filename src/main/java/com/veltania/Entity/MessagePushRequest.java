/*
 * Request holder for pushing a message to a doctor or a resident. It carries target identifiers, a
 * title and body, and two type fields, all as strings with plain accessors.
 */
package com.veltania.Entity;

/**
 * 向医生或居民推送消息（YWTS001）
 */
public class MessagePushRequest implements BaseRequest {
    private String doc_code;
    private String idcard;
    /**
     * doc_code, idcard and member are separate target fields; this class does not require any one
     * of them.
     */
    private String member;
    private String msg;
    /**
     * pushtype and type are two distinct fields; setting one leaves the other unchanged.
     */
    private String pushtype;
    private String title;
    private String type;

    public String getDoc_code() {
        return doc_code;
    }

    public void setDoc_code(String doc_code) {
        this.doc_code = doc_code;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
