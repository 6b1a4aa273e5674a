/*
 * Carries four String values (a member number, an access token and two third-party ids) as a
 * BaseRequest, with plain getters and setters and no validation, so any value that is never set
 * stays null.
 */
package com.veltania.Entity;

public class MatchDataSG0053 implements BaseRequest {
    private String member_num,access_token,third_sys_id,third_user_id;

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

    public String getThird_sys_id() {
        return third_sys_id;
    }

    public void setThird_sys_id(String third_sys_id) {
        this.third_sys_id = third_sys_id;
    }

    public String getThird_user_id() {
        return third_user_id;
    }

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }
}
