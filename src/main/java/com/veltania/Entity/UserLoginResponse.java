/*
 * Holds the member profile returned by a login as plain string properties, each exposed through a
 * getter and setter pair that stores and returns the value unchanged. No field is derived,
 * validated or defaulted, so every value is null until a caller sets it, and a read gives back
 * exactly what was stored. Unlike the request beans around it, this class declares no interface or
 * superclass.
 */
package com.veltania.Entity;

/**
 * 【用户登录】
 */

public class UserLoginResponse {
    /**
     * Field names begin with a capital letter and setter parameters with a lowercase one. Java
     * treats these as different identifiers, so the setters assign by bare field name without
     * this.
     */
    private String MemberNo;//手机号码
    private String MemberCode; //用户明
    private String MemberPass; //密码
    /**
     * MemberInfovali through MemberValistate are raw strings. No allowed values, lengths or
     * formats are checked, so whatever text the filler passes comes back as is.
     */
    private String MemberInfovali;
    private String MemberPhone;
    private String MemberValicode;
    private String MemberValitime;
    private String MemberValistate;
    private String MemberName;
    private String MemberIdcard;
    private String MemberCagarate;
    private String MemberPhoto;
    /**
     * MemberFindpasstime, MemberCreatetime and MemberModifytime are also text, so ordering or
     * comparing them means parsing in whatever format the writer used.
     */
    private String MemberFindpasstime;
    private String MemberCreatetime;
    private String MemberModifytime;
    private String MemberMark;
    private String MemberAddress;
    /**
     * Isbind is a String rather than a boolean, so callers must compare its text; null means it
     * was never set.
     */
    private String Isbind;

    /**
     * The underscore carries into getApp_code and setApp_code, so a lookup by property name must
     * use App_code.
     */
    private String App_code;
    private String YxCode;
    private String platform;
    private String OrgCode;
    /**
     * Held as one string; any splitting into separate entries is left to the code that reads it.
     */
    private String RyCode; //权限字符串
    private String MemberEmail; //邮箱

    private String OpenId;
    private String DeviceType;

    /**
     * Each of these is a single String rather than a collection, so any structured content must be
     * encoded into text by whoever sets it and decoded by whoever reads it.
     */
    private String nbYuyueMember;   //宁波就诊人信息
    private String yzYuyueMember; //义乌就诊人信息

    public String getRyCode() {
        return RyCode;
    }

    public void setRyCode(String ryCode) {
        RyCode = ryCode;
    }

    public String getMemberEmail() {
        return MemberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        MemberEmail = memberEmail;
    }

    public String getIsbind() {
        return Isbind;
    }

    public void setIsbind(String isbind) {
        Isbind = isbind;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String memberNo) {
        MemberNo = memberNo;
    }

    public String getMemberCode() {
        return MemberCode;
    }

    public void setMemberCode(String memberCode) {
        MemberCode = memberCode;
    }

    public String getMemberPass() {
        return MemberPass;
    }

    /**
     * Stores the password exactly as given; no hashing, trimming or length check happens here.
     */
    public void setMemberPass(String memberPass) {
        MemberPass = memberPass;
    }

    public String getMemberInfovali() {
        return MemberInfovali;
    }

    public void setMemberInfovali(String memberInfovali) {
        MemberInfovali = memberInfovali;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getMemberValicode() {
        return MemberValicode;
    }

    public void setMemberValicode(String memberValicode) {
        MemberValicode = memberValicode;
    }

    public String getMemberValitime() {
        return MemberValitime;
    }

    public void setMemberValitime(String memberValitime) {
        MemberValitime = memberValitime;
    }

    public String getMemberValistate() {
        return MemberValistate;
    }

    public void setMemberValistate(String memberValistate) {
        MemberValistate = memberValistate;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberIdcard() {
        return MemberIdcard;
    }

    public void setMemberIdcard(String memberIdcard) {
        MemberIdcard = memberIdcard;
    }

    public String getMemberCagarate() {
        return MemberCagarate;
    }

    public void setMemberCagarate(String memberCagarate) {
        MemberCagarate = memberCagarate;
    }

    public String getMemberPhoto() {
        return MemberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        MemberPhoto = memberPhoto;
    }

    public String getMemberFindpasstime() {
        return MemberFindpasstime;
    }

    public void setMemberFindpasstime(String memberFindpasstime) {
        MemberFindpasstime = memberFindpasstime;
    }

    public String getMemberCreatetime() {
        return MemberCreatetime;
    }

    public void setMemberCreatetime(String memberCreatetime) {
        MemberCreatetime = memberCreatetime;
    }

    public String getMemberModifytime() {
        return MemberModifytime;
    }

    public void setMemberModifytime(String memberModifytime) {
        MemberModifytime = memberModifytime;
    }

    public String getMemberMark() {
        return MemberMark;
    }

    public void setMemberMark(String memberMark) {
        MemberMark = memberMark;
    }

    public String getYxCode() {
        return YxCode;
    }

    public void setYxCode(String yxCode) {
        YxCode = yxCode;
    }


    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String memberAddress) {
        MemberAddress = memberAddress;
    }

    public String getApp_code() {
        return App_code;
    }

    public void setApp_code(String app_code) {
        App_code = app_code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        // The parameter has the same name as the field, so this is required; a bare platform =
        // platform would assign the parameter to itself and leave the field null.
        this.platform = platform;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getNbYuyueMember() {
        return nbYuyueMember;
    }

    public void setNbYuyueMember(String nbYuyueMember) {
        // this is required for the same reason as in setPlatform, since nbYuyueMember and
        // yzYuyueMember also start lowercase.
        this.nbYuyueMember = nbYuyueMember;
    }

    public String getYzYuyueMember() {
        return yzYuyueMember;
    }

    public void setYzYuyueMember(String yzYuyueMember) {
        this.yzYuyueMember = yzYuyueMember;
    }
}
