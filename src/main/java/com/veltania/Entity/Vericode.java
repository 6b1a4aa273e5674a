/*
 * Carries the phone number a verification code goes to, and a type string that is stored as given.
 */
package com.veltania.Entity;

/**
 * 发送短信验证码（SG0035）
 */
public class Vericode implements BaseRequest {
    private String phone;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
