/*
 * Gathers a balance-payment request: member and organisation codes, access_token and token,
 * advice_datetime, cash and fee_yb totals, a body type and a list of BalancePayDetail lines. All
 * values are strings held as given, and the class neither sums the details nor checks that the
 * totals match them. As a BaseRequest it can be carried by an envelope class. It is also
 * Serializable, which for the list works only if both the list implementation and each
 * BalancePayDetail are serializable; BalancePayDetail is.
 */
package com.veltania.Entity;

import java.io.Serializable;
import java.util.List;

public class BalancePay implements BaseRequest, Serializable {
    /**
     * access_token : 12345
     * member_num : 1930107098
     * org_code : 001
     * token : 123
     * advice_datetime : 20180101080001
     * details : [{"his_ordno":"12345603","order_no":"12345601"},{"his_ordno":"12345604","order_no":"12345601"},{"his_ordno":"12345605","order_no":"12345601"}]
     */
    private String fee_cash_total;
    private String fee_yb_total;
    private String body_type;
    private String access_token;
    private String member_num;
    private String org_code;
    private String token;
    private String advice_datetime;
    private List<BalancePayDetail> details;

    public String getFee_cash_total() {
        return fee_cash_total;
    }

    public void setFee_cash_total(String fee_cash_total) {
        this.fee_cash_total = fee_cash_total;
    }

    public String getFee_yb_total() {
        return fee_yb_total;
    }

    public void setFee_yb_total(String fee_yb_total) {
        this.fee_yb_total = fee_yb_total;
    }

    public String getBody_type() {
        return body_type;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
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

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAdvice_datetime() {
        return advice_datetime;
    }

    public void setAdvice_datetime(String advice_datetime) {
        this.advice_datetime = advice_datetime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; the
     * value is null until setDetails is called.
     */
    public List<BalancePayDetail> getDetails() {
        return details;
    }

    public void setDetails(List<BalancePayDetail> details) {
        this.details = details;
    }
}
