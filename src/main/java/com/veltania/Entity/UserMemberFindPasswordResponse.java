/*
 * Wraps one member number string as a BaseRequest; the value is stored and returned with no
 * checks.
 */
package com.veltania.Entity;

public class UserMemberFindPasswordResponse implements BaseRequest {
    private String member_num; //用户编码

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }
}
