/*
 * Carries the values for one login attempt: a login name and password, a phone number with a
 * verification code, a type, and two device fields, mac_type and mac_id. No setter clears the
 * other pair of credentials, so a caller that reuses one object for a different login mode should
 * reset the fields it no longer uses.
 */
package com.veltania.Entity;

/**
 * 登录（SG0012），按账号密码或手机验证码
 */
public class UserMember implements BaseRequest {
    private String login_name;
    private String login_password;
    private String mac_type;
    private String phone;
    /**
     * type is plain text; which pair of credentials it selects is not decided in this class.
     */
    private String type;
    private String ver_code;
    private String mac_id;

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

    public String getMac_type() {
        return mac_type;
    }

    public void setMac_type(String mac_type) {
        this.mac_type = mac_type;
    }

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

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }
}
