/*
 * Collects the values one booking call sends, all as strings: card details, member numbers,
 * schedule fields, an access token and the client's IP address. A second member number,
 * member_num_porxy, sits beside member_num, so one object can carry two at once. All thirteen
 * fields start null, and the setters store their arguments exactly as passed, without any checks.
 */
package com.veltania.Entity;

/**
 * 预约挂号（SG0022 SG0023 SG0041）
 */
public class Reservation implements BaseRequest {
    /**
     * card_number is paired with card_type; if one is set without the other, the mismatch stays in
     * place because no setter looks at the other field.
     */
    private String card_number;
    private String card_type;
    private String guid;
    private String member_num;
    private String ptlyfd;
    private String qq_id;
    private String reg_type;
    private String schedule_num;
    private String yysjd;
    private String yysjd_num;
    private String access_token;
    /**
     * client_ip is never filled in here; whoever builds the request must set it explicitly.
     */
    private String client_ip;
    /**
     * member_num_porxy is separate from member_num and never derived from it, so each must be set
     * on its own.
     */
    private String member_num_porxy;

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getPtlyfd() {
        return ptlyfd;
    }

    public void setPtlyfd(String ptlyfd) {
        this.ptlyfd = ptlyfd;
    }

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }

    public String getReg_type() {
        return reg_type;
    }

    public void setReg_type(String reg_type) {
        this.reg_type = reg_type;
    }

    public String getSchedule_num() {
        return schedule_num;
    }

    public void setSchedule_num(String schedule_num) {
        this.schedule_num = schedule_num;
    }

    public String getYysjd() {
        return yysjd;
    }

    public void setYysjd(String yysjd) {
        this.yysjd = yysjd;
    }

    public String getYysjd_num() {
        return yysjd_num;
    }

    public void setYysjd_num(String yysjd_num) {
        this.yysjd_num = yysjd_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getMember_num_porxy() {
        return member_num_porxy;
    }

    public void setMember_num_porxy(String member_num_porxy) {
        this.member_num_porxy = member_num_porxy;
    }
}
