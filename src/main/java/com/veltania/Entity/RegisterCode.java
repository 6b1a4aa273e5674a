/*
 * Carries the one phone number that a lookup request is keyed on, as a nullable string.
 */
package com.veltania.Entity;

/**
 * 按手机号查询信息完整度（SG0039）
 */
public class RegisterCode implements BaseRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
