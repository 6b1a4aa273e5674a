/*
 * Response holder extending BaseResponse with eleven capitalized String fields and plain accessors
 * that store and return references unchanged.
 */
package com.veltania.Entity;

/**
 * 输出参数
 */

public class ULYZMember extends BaseResponse {

    private String AccessToken;
    private String MemberNum;
    /**
     * MySignNum, MyRegNum and MyFavourNum are strings like the rest, and no parsing or counting
     * happens here.
     */
    private String MySignNum;
    private String MyRegNum;
    private String Name;
    private String Idcard;
    private String TreatmentCard;
    private String Phone;
    private String MyFavourNum;
    private String Address;
    private String Email;


    public String getAccessToken() {
        return AccessToken;
    }

    public String getMemberNum() {
        return MemberNum;
    }

    public String getMySignNum() {
        return MySignNum;
    }

    public String getMyRegNum() {
        return MyRegNum;
    }

    public String getName() {
        return Name;
    }

    public String getIdcard() {
        return Idcard;
    }

    public String getTreatmentCard() {
        return TreatmentCard;
    }

    public String getPhone() {
        return Phone;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setMemberNum(String MemberNum) {
        this.MemberNum = MemberNum;
    }

    public void setMySignNum(String MySignNum) {
        this.MySignNum = MySignNum;
    }

    public void setMyRegNum(String MyRegNum) {
        this.MyRegNum = MyRegNum;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setIdcard(String Idcard) {
        this.Idcard = Idcard;
    }

    public void setTreatmentCard(String TreatmentCard) {
        this.TreatmentCard = TreatmentCard;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getMyFavourNum() {
        return MyFavourNum;
    }

    /**
     * The last three setters take lowercase parameter names, so they assign the field without
     * this. The earlier setters reuse the field name and need this. to reach the field.
     */
    public void setMyFavourNum(String myFavourNum) {
        MyFavourNum = myFavourNum;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
