/*
 * Carries the profile a new member submits when registering, as sixteen string properties with
 * plain getters and setters and no checks or defaults. The field names match the MemberCode
 * through MemberAddress block of UserLoginResponse, so values can be copied getter to setter
 * between the two classes. This class has no MemberNo and none of the fields the login response
 * adds after MemberAddress.
 */
package com.veltania.Entity;

/**
 * 【用户注册】
 */

public class UserRegister implements BaseRequest {
    /**
     * As in UserLoginResponse, the capitalized fields let setters assign by bare name, because the
     * lowercase parameters are different identifiers.
     */
    private String MemberCode; //用户明
    /**
     * The password is kept as given; no hashing or length check happens in this bean.
     */
    private String MemberPass; //密码
    private String MemberInfovali;
    private String MemberPhone;
    /**
     * MemberValicode, MemberValitime and MemberValistate are strings this class never inspects, so
     * any expiry or state rule must live in the code that reads them.
     */
    private String MemberValicode;
    private String MemberValitime;
    private String MemberValistate;
    private String MemberName;
    private String MemberIdcard;
    /**
     * MemberCagarate and MemberMark are opaque strings here; nothing limits their values.
     */
    private String MemberCagarate;
    private String MemberPhoto;
    private String MemberFindpasstime;
    /**
     * Creation and modification times are text, so whoever sets them chooses the format, and
     * comparing them needs parsing first.
     */
    private String MemberCreatetime;
    private String MemberModifytime;
    private String MemberMark;
    private String MemberAddress;

    public String getMemberCode() {
        return MemberCode;
    }

    public void setMemberCode(String memberCode) {
        MemberCode = memberCode;
    }

    public String getMemberPass() {
        return MemberPass;
    }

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

    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String memberAddress) {
        MemberAddress = memberAddress;
    }
}
