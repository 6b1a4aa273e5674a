/*
 * Request holder for changing a login password: the current password, the new one and the mobile
 * number.
 */
package com.veltania.Entity;

/**
 * 修改登录密码（SG0013）
 */
public class EditPassword implements BaseRequest {
    /**
     * Two passwords sit side by side: login_password is the current one and login_newpassword is
     * the replacement.
     */
    private String login_newpassword;
    private String login_password;
    private String mobile;

    public String getLogin_newpassword() {
        return login_newpassword;
    }

    public void setLogin_newpassword(String login_newpassword) {
        this.login_newpassword = login_newpassword;
    }

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
