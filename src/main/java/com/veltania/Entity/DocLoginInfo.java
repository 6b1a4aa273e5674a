/*
 * Holds a doctor login request: account, password, device type and id, hospital code, timestamp
 * and a check value, with no access_token field.
 */
package com.veltania.Entity;

/**
 * 登录信息 不传access_token
 */

public class DocLoginInfo implements BaseRequest {

    /** 
     帐号
    */
    private String login_code;

    /** 
     密码
    */
    private String login_password;

    /** 
     MAC类型，1：电脑MAC，2：手机IMEI
    */
    private String mac_type;

    /** 
     MAC地址或IMEI号
    */
    private String mac_id;

    /** 
     医院编码
    */
    private String branch_code;
    /**
     * timestamp is one of the inputs named for check, so it must hold the same value that was used
     * when check was computed.
     */
    private String timestamp;
    /** 
     校验码（based_key, login_code, login_password ,mac_id,timestamp）
    */
    private String check;
    public String getBranch_code() {
        return this.branch_code;
    }

    public String getCheck() {
        return this.check;
    }

    public String getLogin_code() {
        return this.login_code;
    }

    public String getLogin_password() {
        return this.login_password;
    }

    public String getMac_id() {
        return this.mac_id;
    }

    /**
     * mac_type is a String; values other than 1 or 2 are not rejected here.
     */
    public String getMac_type() {
        return this.mac_type;
    }

    public void setBranch_code(String value) {
        this.branch_code = value;
    }

    /**
     * check is only stored; nothing here computes it, and changing login_code, login_password,
     * mac_id or timestamp later does not update it.
     */
    public void setCheck(String value) {
        this.check = value;
    }

    public void setLogin_code(String value) {
        this.login_code = value;
    }

    public void setLogin_password(String value) {
        this.login_password = value;
    }

    public void setMac_id(String value) {
        this.mac_id = value;
    }

    public void setMac_type(String value) {
        this.mac_type = value;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String value) {
        this.timestamp = value;
    }
}
