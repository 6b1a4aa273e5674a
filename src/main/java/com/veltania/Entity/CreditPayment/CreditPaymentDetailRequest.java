/*
 * Holds one card entry, a card type and a card number kept as text, which fastjson writes and
 * reads under the exact uppercase keys in the annotations; CreditPaymentRequest and
 * CreditPaymentResponse both keep lists of it.
 */
package com.veltania.Entity.CreditPayment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CreditPaymentDetailRequest implements Serializable {
    /**
     * 授权银行卡类型
     */
    private String AUTHORIZE_CARD_TYPE;

    /**
     * The key is set on both getter and setter, so renaming the field or the methods leaves the
     * JSON key unchanged.
     */
    @JSONField(name = "AUTHORIZE_CARD_TYPE")
    public String getAUTHORIZE_CARD_TYPE() {
        return AUTHORIZE_CARD_TYPE;
    }

    @JSONField(name = "AUTHORIZE_CARD_TYPE")
    public void setAUTHORIZE_CARD_TYPE(String aUTHORIZE_CARD_TYPE) {
        this.AUTHORIZE_CARD_TYPE = aUTHORIZE_CARD_TYPE;
    }

    /**
     * 授权银行卡号
     */
    private String AUTHORIZE_CARD_NO;

    @JSONField(name = "AUTHORIZE_CARD_NO")
    public String getAUTHORIZE_CARD_NO() {
        return AUTHORIZE_CARD_NO;
    }

    @JSONField(name = "AUTHORIZE_CARD_NO")
    public void setAUTHORIZE_CARD_NO(String aUTHORIZE_CARD_NO) {
        this.AUTHORIZE_CARD_NO = aUTHORIZE_CARD_NO;
    }
}
