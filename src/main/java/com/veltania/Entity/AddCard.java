/*
 * Request bean with ten String properties and no @JSONField annotations, so fastjson derives each
 * key from the getter name. For example, getInsured_addr gives "insured_addr" and getCardTypeLv2
 * gives "cardTypeLv2". Renaming a getter therefore changes the key the other side sees.
 */
package com.veltania.Entity;

public class AddCard implements BaseRequest
{
    /**
     * Underscore and camel-case names are mixed here, and each key follows its getter exactly.
     */
    private String idcard;
    private String mainHealthId;
    private String cardType;
    private String name;
    /**
     * Stored as given; nothing here compares it to anything.
     */
    private String validate_code;
    private String bindFlag;
    private String cardNumber;
    private String insured_addr;
    private String phoneNumber;
    /**
     * This property is separate from cardType; setting one leaves the other null.
     */
    private String cardTypeLv2;

    public String getCardTypeLv2() {
        return cardTypeLv2;
    }

    public void setCardTypeLv2(String cardTypeLv2) {
        this.cardTypeLv2 = cardTypeLv2;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getInsured_addr() {
        return insured_addr;
    }

    public void setInsured_addr(String insured_addr) {
        this.insured_addr = insured_addr;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    public String getMainHealthId() {
        return mainHealthId;
    }

    public void setMainHealthId(String mainHealthId) {
        this.mainHealthId = mainHealthId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
