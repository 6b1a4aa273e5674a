/*
 * Carries a user's basic profile for reading and editing: account, name, address, a four-level
 * region and two flags. Like the other request classes here, it also holds access_token and
 * member_num. Every field is a string that starts null, and the setters store what they receive
 * unchanged.
 */
package com.veltania.Entity;

/**
 * 用户基本信息查询与修改（SG0018 SG0020）
 */
public class UserBasicinfo implements BaseRequest {
    private String account;
    private String address;
    /**
     * Region levels come as code and name pairs for area, city, province and town; each half has
     * its own setter, so set both when one level changes.
     */
    private String area_code;
    private String area_name;
    /**
     * band_flag and realname_flag are flags stored as text; their allowed values are neither
     * defined nor checked here, so compare them as strings and expect null when they were never
     * set.
     */
    private String band_flag;
    private String city_code;
    private String city_name;
    private String province_code;
    private String province_name;
    private String town_code;
    private String town_name;
    private String name;
    private String realname_flag;
    /**
     * UserMemberResponse has fields with these same two names, but nothing here copies them
     * across, so the caller must set access_token and member_num.
     */
    private String access_token;
    private String member_num;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealname_flag() {
        return realname_flag;
    }

    public void setRealname_flag(String realname_flag) {
        this.realname_flag = realname_flag;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }
}
