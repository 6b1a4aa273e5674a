/*
 * Describes a visit card by its number and type, together with the holder's id number and id type.
 * It extends BaseResponse and implements BaseRequest, and also carries access_token and
 * member_num. That lets one object serve as a result and be passed on again as a request.
 */
package com.veltania.Entity;

/**
 * 就诊卡（YWEHC0006），也用于绑卡和查询
 */
public class VisitCardResponse extends BaseResponse implements BaseRequest {
    /**
     * cardnum with cardtype, and idNumber with idType, are each set separately; keep both pairs
     * matched when changing one half.
     */
    private String cardnum;
    private String cardtype;
    private String idNumber;
    private String idType;
    private String access_token;
    private String member_num;

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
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
