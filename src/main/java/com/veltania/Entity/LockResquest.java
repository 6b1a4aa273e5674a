/*
 * Bundles four String values and a list of OrderDetail entries as a BaseRequest that can also be
 * Java-serialized.
 */
package com.veltania.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LockResquest implements BaseRequest , Serializable {

    /**
     * total_amount is a String and is not compared with the detail entries here, so any such check
     * has to parse it first.
     */
    private String org_code ,total_amount, access_token,member_num;

    /**
     * Java-serializing this object also serializes each OrderDetail in the list, which throws
     * NotSerializableException unless that type is serializable.
     */
    private ArrayList<OrderDetail> detail;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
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

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this request. It is
     * null until setDetail runs.
     */
    public ArrayList<OrderDetail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<OrderDetail> detail) {
        this.detail = detail;
    }

}
