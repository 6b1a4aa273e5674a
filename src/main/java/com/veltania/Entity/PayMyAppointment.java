/*
 * Collects the String values of an order request, covering the caller's token, member, card,
 * organisation and payment number, behind a getter and setter per field, and is typed as a
 * BaseRequest.
 */
package com.veltania.Entity;

/**
 * 订单请求
 */

public class PayMyAppointment implements BaseRequest {

    private String access_token;
    /**
     * No check ties card_type to card_num; each setter replaces only its own field, and null is
     * stored like any other value.
     */
    private  String card_type;
    private  String card_num;
    private String member_num;
    private String org_code;
    private String pay_num;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

}
