/*
 * Carries the values for one sign-up: a login name and password, a phone number with its
 * verification code, and the person's name, identity number and address. Each is a separate string
 * that starts null and is stored as passed.
 */
package com.veltania.Entity;

/**
 * 注册（SG0009）
 */
public class UserRegisterTZ implements BaseRequest {
    private String address;
    private String idcard;
    private String login_name;
    private String login_password;
    private String name;
    private String phone;
    /**
     * ver_code pairs with phone, but this class does not check that both are present, or that any
     * field is non-empty, before the object is sent.
     */
    private String ver_code;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
