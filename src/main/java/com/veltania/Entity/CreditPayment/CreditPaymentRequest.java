/*
 * Builds the body of a credit payment request: text fields for two channels, an external account
 * id, a name and an identity document, plus a list of card entries, each mapped by fastjson to its
 * own uppercase key. Callers fill it through the setters and pass it on as a BaseRequest. Nothing
 * here checks that any field is set, so unset ones stay null and are left to the serialiser.
 */
package com.veltania.Entity.CreditPayment;

import com.alibaba.fastjson.annotation.JSONField;
import com.veltania.Entity.BaseRequest;

import java.util.List;

public class CreditPaymentRequest implements BaseRequest {
    // 前台付款渠道
    private String CHARGE_CHANNEL;

    /**
     * setDETAILS stores the caller's list itself rather than a copy, so entries added to that list
     * afterwards also appear here.
     */
    private List<CreditPaymentDetailRequest> DETAILS;

    // 签约渠道
    private String SIGN_CHANNEL;

    //外部关联账号
    private String EXTERNAL_LOGON_ID;

    // 姓名
    private String NAME;

    // 证件类型
    private String ID_TYPE;

    // 证件号码
    private String ID_NO;

    /**
     * Both accessors carry the same key, so writing and parsing use one uppercase name instead of
     * a name derived from the method.
     */
    @JSONField(name = "CHARGE_CHANNEL")
    public String getCHARGE_CHANNEL() {
        return CHARGE_CHANNEL;
    }

    @JSONField(name = "CHARGE_CHANNEL")
    public void setCHARGE_CHANNEL(String cHARGE_CHANNEL) {
        this.CHARGE_CHANNEL = cHARGE_CHANNEL;
    }

    @JSONField(name = "DETAILS")
    public List<CreditPaymentDetailRequest> getDETAILS() {
        return DETAILS;
    }

    @JSONField(name = "DETAILS")
    public void setDETAILS(List<CreditPaymentDetailRequest> dETAILS) {
        this.DETAILS = dETAILS;
    }

    @JSONField(name = "SIGN_CHANNEL")
    public String getSIGN_CHANNEL() {
        return SIGN_CHANNEL;
    }

    @JSONField(name = "SIGN_CHANNEL")
    public void setSIGN_CHANNEL(String sIGN_CHANNEL) {
        this.SIGN_CHANNEL = sIGN_CHANNEL;
    }

    @JSONField(name = "EXTERNAL_LOGON_ID")
    public String getEXTERNAL_LOGON_ID() {
        return EXTERNAL_LOGON_ID;
    }

    @JSONField(name = "EXTERNAL_LOGON_ID")
    public void setEXTERNAL_LOGON_ID(String eXTERNAL_LOGON_ID) {
        this.EXTERNAL_LOGON_ID = eXTERNAL_LOGON_ID;
    }

    @JSONField(name = "NAME")
    public String getNAME() {
        return NAME;
    }

    @JSONField(name = "NAME")
    public void setNAME(String nAME) {
        this.NAME = nAME;
    }

    @JSONField(name = "ID_TYPE")
    public String getID_TYPE() {
        return ID_TYPE;
    }

    @JSONField(name = "ID_TYPE")
    public void setID_TYPE(String iD_TYPE) {
        this.ID_TYPE = iD_TYPE;
    }

    @JSONField(name = "ID_NO")
    public String getID_NO() {
        return ID_NO;
    }

    @JSONField(name = "ID_NO")
    public void setID_NO(String iD_NO) {
        this.ID_NO = iD_NO;
    }
}
