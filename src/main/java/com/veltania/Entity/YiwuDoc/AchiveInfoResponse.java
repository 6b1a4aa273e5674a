/*
 * Response bean extending BaseResponse that holds a person's details as twenty-three strings:
 * identity fields, personal attributes, and two parallel address groups. Each group has a
 * full-address field plus province, city, county, town and community parts. Every field is set and
 * read through a plain getter and setter with no parsing, so codes and dates arrive exactly as
 * written, and unset fields are null.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 居民档案详情（hrGetAchiveDetail），用于填写死亡登记
 */
public class AchiveInfoResponse extends BaseResponse {
    /**
     * birthday is text, so no date format is checked and no age can be computed here without
     * parsing it first.
     */
    private String birthday;
    private String company;
    /**
     * cretType and idcard are separate strings; the id value is not checked against the type.
     */
    private String cretType;
    /**
     * domicieAddress is stored apart from its five parts; nothing joins the parts into it or
     * checks that they agree, so either form may be empty while the other is filled.
     */
    private String domicieAddress;
    private String domicieAddressCity;
    private String domicieAddressCommunity;
    private String domicieAddressCounty;
    /**
     * Under JavaBeans naming the property is domicieAddressProvice exactly as spelled, so renaming
     * the field and its accessors changes the property name that callers see.
     */
    private String domicieAddressProvice;
    private String domicieAddressTown;
    private String education;
    private String idcard;
    /**
     * The liveAddress group mirrors the domicieAddress group field for field; the two are
     * independent, so copying one into the other takes all six setters.
     */
    private String liveAddress;
    private String liveAddressCity;
    private String liveAddressCommunity;
    private String liveAddressCounty;
    private String liveAddressProvice;
    private String liveAddressTown;
    private String married;
    private String name;
    /**
     * nation and nationality are two distinct fields, and they are never merged or compared here.
     */
    private String nation;
    private String nationality;
    private String phone;
    /**
     * sex, married and education hold whatever text is set; no allowed values are enforced.
     */
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCretType() {
        return cretType;
    }

    public void setCretType(String cretType) {
        this.cretType = cretType;
    }

    public String getDomicieAddress() {
        return domicieAddress;
    }

    public void setDomicieAddress(String domicieAddress) {
        this.domicieAddress = domicieAddress;
    }

    public String getDomicieAddressCity() {
        return domicieAddressCity;
    }

    public void setDomicieAddressCity(String domicieAddressCity) {
        this.domicieAddressCity = domicieAddressCity;
    }

    public String getDomicieAddressCommunity() {
        return domicieAddressCommunity;
    }

    public void setDomicieAddressCommunity(String domicieAddressCommunity) {
        this.domicieAddressCommunity = domicieAddressCommunity;
    }

    public String getDomicieAddressCounty() {
        return domicieAddressCounty;
    }

    public void setDomicieAddressCounty(String domicieAddressCounty) {
        this.domicieAddressCounty = domicieAddressCounty;
    }

    public String getDomicieAddressProvice() {
        return domicieAddressProvice;
    }

    public void setDomicieAddressProvice(String domicieAddressProvice) {
        this.domicieAddressProvice = domicieAddressProvice;
    }

    public String getDomicieAddressTown() {
        return domicieAddressTown;
    }

    public void setDomicieAddressTown(String domicieAddressTown) {
        this.domicieAddressTown = domicieAddressTown;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveAddressCity() {
        return liveAddressCity;
    }

    public void setLiveAddressCity(String liveAddressCity) {
        this.liveAddressCity = liveAddressCity;
    }

    public String getLiveAddressCommunity() {
        return liveAddressCommunity;
    }

    public void setLiveAddressCommunity(String liveAddressCommunity) {
        this.liveAddressCommunity = liveAddressCommunity;
    }

    public String getLiveAddressCounty() {
        return liveAddressCounty;
    }

    public void setLiveAddressCounty(String liveAddressCounty) {
        this.liveAddressCounty = liveAddressCounty;
    }

    public String getLiveAddressProvice() {
        return liveAddressProvice;
    }

    public void setLiveAddressProvice(String liveAddressProvice) {
        this.liveAddressProvice = liveAddressProvice;
    }

    public String getLiveAddressTown() {
        return liveAddressTown;
    }

    public void setLiveAddressTown(String liveAddressTown) {
        this.liveAddressTown = liveAddressTown;
    }

    public String getMarried() {
        return married;
    }

    public void setMarried(String married) {
        this.married = married;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
