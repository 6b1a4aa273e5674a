/*
 * Holds the user returned by login. It combines credentials, contact details, an identity
 * document, a four-level region, flags, and the access_token and member_num pair that the request
 * classes here carry. It has every field of UserMemberInfoResponse except isFirstApp, mycards_num
 * and myreg_num, and adds flag, login_name, login_password, member_num, name, phone and
 * access_token. It extends BaseResponse and implements BaseRequest, so it can be passed wherever
 * BaseRequest is expected. Each field is a string that starts null and is stored exactly as set.
 */
package com.veltania.Entity;

/**
 * 登录返回的用户（SG0012）
 */
public class UserMemberResponse extends BaseResponse implements BaseRequest {
    /**
     * flag is separate from band_flag and realname_flag; none of the three is interpreted in this
     * class.
     */
    private String flag;
    private String login_name;
    private String login_password;
    /**
     * member_num, account and login_name are three distinct fields with their own setters; setting
     * one never fills the others.
     */
    private String member_num;
    private String name;
    private String phone;
    private String photo;
    /**
     * Perfectinfo, Reservation, UserBasicinfo, UserMySign and VisitCardResponse hold fields named
     * access_token and member_num as well, but nothing copies these values into them; the caller
     * has to carry them across.
     */
    private String access_token;
    private String account;
    private String address;
    /**
     * Region levels are code and name pairs set one field at a time; update both halves together
     * to keep a level matched.
     */
    private String area_code;
    private String area_name;
    private String band_flag;
    private String brithday;
    private String city_code;
    private String city_name;
    /**
     * idcard and idcard_type are independent strings; setting one does not touch the other.
     */
    private String idcard;
    private String idcard_type;
    private String province_code;
    private String province_name;
    private String realname_flag;
    private String sex;
    private String third_sys_id;
    private String third_user_id;
    private String town_code;
    private String town_name;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getBand_flag() {
        return band_flag;
    }

    public void setBand_flag(String band_flag) {
        this.band_flag = band_flag;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_type() {
        return idcard_type;
    }

    public void setIdcard_type(String idcard_type) {
        this.idcard_type = idcard_type;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getRealname_flag() {
        return realname_flag;
    }

    public void setRealname_flag(String realname_flag) {
        this.realname_flag = realname_flag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getThird_sys_id() {
        return third_sys_id;
    }

    public void setThird_sys_id(String third_sys_id) {
        this.third_sys_id = third_sys_id;
    }

    public String getThird_user_id() {
        return third_user_id;
    }

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }
}
