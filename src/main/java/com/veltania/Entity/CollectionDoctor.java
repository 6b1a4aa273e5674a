/*
 * Carries a member number, an access token and a doctor id as a BaseRequest. The three strings are
 * stored as given, with no check that any is present or well formed.
 */
package com.veltania.Entity;

public class CollectionDoctor implements BaseRequest {
    private String member_num;
    private String access_token;
    private String doctor_id;

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
}
