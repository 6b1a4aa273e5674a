/*
 * Phone and type are sent together; type is free text, so this class accepts any value, including
 * null.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

/**
 * 医生端短信验证码（ES0002）
 */
public class DocVericode implements BaseRequest {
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
