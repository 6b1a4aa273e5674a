/*
 * Carries card-binding details: identity number, card number, card type, phone number, name and
 * insPlaCode, plus two sscard fields. fastjson writes the six annotated getters in ordinal order,
 * idNumber, cardNumber, cardType, phoneNumber, name, then insPlaCode, whatever order they are
 * declared in.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BindCardinfo implements BaseRequest {
    private String idNumber;
    private String cardNumber;
    private String cardType;
    private String phoneNumber;
    private String name;

    /**
     * The sscardId and sscardNumber getters carry no JSONField ordinal, so their place in the
     * output follows fastjson's default ordering rather than the 1 to 6 numbering below.
     */
    public String getSscardId() {
        return sscardId;
    }

    public void setSscardId(String sscardId) {
        this.sscardId = sscardId;
    }

    public String getSscardNumber() {
        return sscardNumber;
    }

    public void setSscardNumber(String sscardNumber) {
        this.sscardNumber = sscardNumber;
    }


    private String sscardId;
    private String sscardNumber;
    private String insPlaCode;

    @JSONField(ordinal = 2)
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    @JSONField(ordinal = 4)
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @JSONField(ordinal = 1)
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    @JSONField(ordinal = 3)
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @JSONField(ordinal = 5)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ordinal 6 is the highest used here, so insPlaCode is written after name among the numbered
     * fields; a new numbered field needs a value chosen relative to these.
     */
    @JSONField(ordinal = 6)
    public String getInsPlaCode() {
        return insPlaCode;
    }
    public void setInsPlaCode(String insPlaCode) {
        this.insPlaCode = insPlaCode;
    }
}
