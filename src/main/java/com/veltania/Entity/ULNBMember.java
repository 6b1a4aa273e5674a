/*
 * Response holder extending BaseResponse that adds only member_num and access_token, whose names
 * match the String request fields of the same names in TreatPayment.
 */
package com.veltania.Entity;

public class ULNBMember extends BaseResponse {

    private String member_num;
    private String access_token;

    public String getMember_num() {
        return member_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
