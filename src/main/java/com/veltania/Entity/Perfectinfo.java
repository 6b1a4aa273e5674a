/*
 * Gathers the personal details sent to complete a profile: name, sex, birthday, an identity
 * document with its type, an address and a region split into four levels. It also carries
 * access_token and member_num, a pair that Reservation, UserBasicinfo, UserMySign and
 * VisitCardResponse hold as well. Every field is a string that stays null until its setter runs,
 * and no setter checks or changes its argument.
 */
package com.veltania.Entity;

/**
 * 完善个人信息（SG0038）
 */
public class Perfectinfo implements BaseRequest {
    private String address;
    private String brithday;
    /**
     * idcard travels with idcard_type; the two have separate setters and nothing here makes sure
     * both are set together.
     */
    private String idcard;
    private String idcard_type;
    private String name;
    private String sex;
    /**
     * The region comes as code and name pairs for town, area, city and province, declared in
     * scattered order; nothing ties a code to its name, so when one half of a level changes, set
     * the other half too.
     */
    private String town_code;
    private String town_name;
    /**
     * access_token and member_num are never filled by this class on its own; the caller must set
     * both before the object is used.
     */
    private String access_token;
    private String member_num;
    private String area_name;
    private String city_name;
    private String province_code;
    private String province_name;
    private String area_code;
    private String city_code;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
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

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
