/*
 * Carries the query for a user's signed team: a deal_state value plus the access_token and
 * member_num pair.
 */
package com.veltania.Entity;

/**
 * 我的签约团队查询（HY0005）
 */
public class UserMySign implements BaseRequest {
    /**
     * deal_state shares its name with the field in UserMySignResponse; its value is stored here as
     * given, including null, and is never checked.
     */
    private String deal_state;
    private String access_token;
    private String member_num;

    public String getDeal_state() {
        return deal_state;
    }

    public void setDeal_state(String deal_state) {
        this.deal_state = deal_state;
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
