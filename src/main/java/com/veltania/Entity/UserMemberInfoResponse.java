/*
 * Holds a detailed user profile: account, identity document, birthday, sex, photo, an address with
 * a four-level region, flags, two counters, and third_sys_id and third_user_id. It extends
 * BaseResponse and implements BaseRequest, so the same object can be passed wherever either type
 * is expected. All twenty-two fields are strings that start null; the setters store their
 * arguments unchanged and the getters return them as stored.
 */
package com.veltania.Entity;

/**
 * 登录后的用户详细信息
 */
public class UserMemberInfoResponse extends BaseResponse implements BaseRequest {
    /**
     * Unlike UserMemberResponse, this class has no member_num or access_token, so a request built
     * from it alone carries neither.
     */
    private String account;
    private String address;
    private String area_code;
    private String area_name;
    private String band_flag;
    private String brithday;
    private String city_code;
    private String city_name;
    private String idcard_type;
    /**
     * isFirstApp is a string, not a boolean; test it by comparing text, and expect null when it
     * was never set.
     */
    private String isFirstApp;
    /**
     * mycards_num and myreg_num are counts held as text, so parse them before doing arithmetic;
     * Integer.parseInt would throw NumberFormatException on a null or non-numeric value.
     */
    private String mycards_num;
    private String myreg_num;
    /**
     * photo holds text only; this class does no loading or decoding of it.
     */
    private String photo;
    private String province_code;
    private String province_name;
    private String realname_flag;
    private String sex;
    private String third_sys_id;
    private String third_user_id;
    private String town_code;
    private String town_name;
    /**
     * idcard is declared last but belongs with idcard_type; the two are set independently, so keep
     * them matched.
     */
    private String idcard;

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

    public String getIdcard_type() {
        return idcard_type;
    }

    public void setIdcard_type(String idcard_type) {
        this.idcard_type = idcard_type;
    }

    public String getIsFirstApp() {
        return isFirstApp;
    }

    public void setIsFirstApp(String isFirstApp) {
        this.isFirstApp = isFirstApp;
    }

    public String getMycards_num() {
        return mycards_num;
    }

    public void setMycards_num(String mycards_num) {
        this.mycards_num = mycards_num;
    }

    public String getMyreg_num() {
        return myreg_num;
    }

    public void setMyreg_num(String myreg_num) {
        this.myreg_num = myreg_num;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
