/*
 * Pairs a member number with an access token for fetching user information; both are plain
 * strings, null until set, and neither is validated.
 */
package com.veltania.Entity;

/**
 * 【获取用户信息】
 */

public class UserMemberInfo implements BaseRequest {
    private String member_num; //用户编码
    private String access_token;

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
}
