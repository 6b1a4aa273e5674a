/*
 * Request bean with four String values and two lists, each exposed through a getter and setter.
 * The fastjson ordinal on each getter fixes where its key appears in the output; the setters carry
 * no annotation.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

// Serialized in the order: idNumber, name, cardNumber, cardType, photoNameArrs, photoArrs
public class CardPhotoInput implements BaseRequest {
    private String idNumber;
    @JSONField(ordinal = 1)
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    private String name;
    @JSONField(ordinal = 2)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String cardNumber;
    @JSONField(ordinal = 3)
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    private String cardType;
    @JSONField(ordinal = 4)
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Both lists start null and are stored by reference, so a caller that edits its list after
     * setting it changes what this object holds. An unset list stays null rather than empty.
     */
    private List<PhotoName> photoNameArrs;
    @JSONField(ordinal = 5)
    public List<PhotoName> getPhotoNameArrs() {
        return photoNameArrs;
    }

    public void setPhotoNameArrs(List<PhotoName> photoNameArrs) {
        this.photoNameArrs = photoNameArrs;
    }

    private List<Photo> photoArrs;
    @JSONField(ordinal = 6)
    public List<Photo> getPhotoArrs() {
        return photoArrs;
    }

    public void setPhotoArrs(List<Photo> photoArrs) {
        this.photoArrs = photoArrs;
    }
}
