/*
 * Holds one review entry as Strings with plain accessors: review id, order number, platform code,
 * zggh, card number, anonymity flag, time, score, text and member name.
 */
package com.veltania.Entity;

public class DocEvaluateList implements BaseRequest {

    /** 
     评价ID
    */
    private String pj_id;
    private String order_no;
    /** 
     平台代码
    */
    private String org_code;

    private String zggh;

    /** 
     就诊卡号
    */
    private String member_num;

    /** 
     是否匿名，1匿名 0否
    */
    private String hide_name;

    /** 
     评价时间
    */
    private String crt_time;

    /** 
     服务评分
    */
    private String score;

    /** 
     评价内容
    */
    private String review;

    /** 
     姓名
    */
    private String member_name;

    public String getCrt_time() {
        return this.crt_time;
    }

    /**
     * No masking happens here: getMember_name returns the stored name whatever hide_name holds, so
     * hiding an anonymous reviewer is left to the caller.
     */
    public String getHide_name() {
        return this.hide_name;
    }

    public String getMember_name() {
        return this.member_name;
    }

    public String getMember_num() {
        return this.member_num;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public String getOrg_code() {
        return this.org_code;
    }

    public String getPj_id() {
        return this.pj_id;
    }

    public String getReview() {
        return this.review;
    }

    /**
     * The score is a String; averaging or sorting by it needs parsing first, and null or
     * non-numeric text must be handled at that point.
     */
    public String getScore() {
        return this.score;
    }

    public String getZggh() {
        return this.zggh;
    }

    /**
     * Setters are grouped after the getters; each only stores its argument, and null is accepted.
     */
    public void setCrt_time(String value) {
        this.crt_time = value;
    }

    public void setHide_name(String value) {
        this.hide_name = value;
    }

    public void setMember_name(String value) {
        this.member_name = value;
    }

    public void setMember_num(String value) {
        this.member_num = value;
    }

    public void setOrder_no(String value) {
        this.order_no = value;
    }

    public void setOrg_code(String value) {
        this.org_code = value;
    }

    public void setPj_id(String value) {
        this.pj_id = value;
    }

    public void setReview(String value) {
        this.review = value;
    }

    public void setScore(String value) {
        this.score = value;
    }

    public void setZggh(String value) {
        this.zggh = value;
    }

}
