/*
 * Request holder for changing the phone number on a visit card: the new phone, a verification
 * code, an access token and the member number.
 */
package com.veltania.Entity;

/**
 * 修改就诊卡手机号（SG0040）
 */
public class ChangePhone implements BaseRequest {
    private String phone;
    private String ver_code;
    /**
     * All four fields are plain strings that start null; nothing here checks them.
     */
    private String access_token;
    private String member_num;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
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
