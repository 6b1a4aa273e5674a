/*
 * Holds the result of a settlement trial calculation as three amount strings. These sit on top of
 * the inherited return code and message, and the class only stores and returns what is set on it.
 */
package com.veltania.Entity;

/**
 * 结算试算结果（YWZF0012）：总金额、自付和医保部分
 */
public class BalancePayResponse extends BaseResponse {
    /**
     * Amounts are kept as text, so any arithmetic needs parsing first, and an unset value stays
     * null.
     */
    private String fee_cash_total;
    private String fee_total;
    private String fee_yb_total;

    public String getFee_cash_total() {
        return fee_cash_total;
    }

    public void setFee_cash_total(String fee_cash_total) {
        this.fee_cash_total = fee_cash_total;
    }

    public String getFee_total() {
        return fee_total;
    }

    public void setFee_total(String fee_total) {
        this.fee_total = fee_total;
    }

    public String getFee_yb_total() {
        return fee_yb_total;
    }

    public void setFee_yb_total(String fee_yb_total) {
        this.fee_yb_total = fee_yb_total;
    }
}
