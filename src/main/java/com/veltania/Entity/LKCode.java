/*
 * Holds two String values with plain getters and setters. Unlike its neighbours it does not
 * implement BaseRequest, and is_doctor is kept as a String rather than a boolean.
 */
package com.veltania.Entity;

public class LKCode {
    private String member_idcard;
    private String is_doctor;

    public String getMember_idcard() {
        return member_idcard;
    }

    public void setMember_idcard(String member_idcard) {
        this.member_idcard = member_idcard;
    }

    public String getIs_doctor() {
        return is_doctor;
    }

    public void setIs_doctor(String is_doctor) {
        this.is_doctor = is_doctor;
    }
}
