/*
 * Request holder for recovering a password: a recovery type, a phone number and a verification
 * code, all strings set through plain accessors.
 */
package com.veltania.Entity;

/**
 * 找回密码（SG0014）
 */
public class FindPassword implements BaseRequest {
    /**
     * find_type is free text here; no allowed values are checked.
     */
    private String find_type;
    private String phone;
    private String ver_code;

    public String getFind_type() {
        return find_type;
    }

    public void setFind_type(String find_type) {
        this.find_type = find_type;
    }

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
}
