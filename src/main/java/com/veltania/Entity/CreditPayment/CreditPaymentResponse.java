/*
 * Holds a credit payment reply as parsed by fastjson: the charge and signed channels, two
 * agreement numbers, the card entries and a raw data string. Most keys are lowercase and set on
 * the accessors, so the JSON names differ from the field names. data has no annotation and takes
 * its key from its getter.
 */
package com.veltania.Entity.CreditPayment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CreditPaymentResponse {
    // 前台付款渠道
    private String CHARGE_CHANNEL;

    /**
     * Reuses the request's card entry type, read here from the lowercase key details.
     */
    private List<CreditPaymentDetailRequest> DETAILS;

    // 签约渠道
    private String SIGNED_CHANNEL;

    private String ALI_AGREEMENT_NO;

    private String UNIONPAY_AGREEMENT_NO;

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * JSON text must use the key signed_chaneel exactly as spelled here for this field to be
     * filled; charge_chaneel below works the same way.
     */
    @JSONField(name = "signed_chaneel")
    public String getSIGNED_CHANNEL() {
        return SIGNED_CHANNEL;
    }

    @JSONField(name = "signed_chaneel")
    public void setSIGNED_CHANNEL(String SIGNED_CHANNEL) {
        this.SIGNED_CHANNEL = SIGNED_CHANNEL;
    }

    @JSONField(name = "ali_agreement_no")
    public String getALI_AGREEMENT_NO() {
        return ALI_AGREEMENT_NO;
    }

    @JSONField(name = "ali_agreement_no")
    public void setALI_AGREEMENT_NO(String ALI_AGREEMENT_NO) {
        this.ALI_AGREEMENT_NO = ALI_AGREEMENT_NO;
    }

    @JSONField(name = "unionpay_agreement_no")
    public String getUNIONPAY_AGREEMENT_NO() {
        return UNIONPAY_AGREEMENT_NO;
    }

    @JSONField(name = "unionpay_agreement_no")
    public void setUNIONPAY_AGREEMENT_NO(String ALI_AGREEMENT_NO) {
        this.UNIONPAY_AGREEMENT_NO = ALI_AGREEMENT_NO;
    }


    @JSONField(name = "charge_chaneel")
    public String getCHARGE_CHANNEL() {
        return CHARGE_CHANNEL;
    }

    @JSONField(name = "charge_chaneel")
    public void setCHARGE_CHANNEL(String CHARGE_CHANNEL) {
        this.CHARGE_CHANNEL = CHARGE_CHANNEL;
    }

    @JSONField(name = "details")
    public List<CreditPaymentDetailRequest> getDETAILS() {
        return DETAILS;
    }

    @JSONField(name = "details")
    public void setDETAILS(List<CreditPaymentDetailRequest> DETAILS) {
        this.DETAILS = DETAILS;
    }

}
