/*
 * Request body for the resident population lookup, carrying a person's name and ID card number as
 * plain strings.
 */
package com.veltania.Entity;

/**
 * 常住人口信息查询（getPopulationInfo）
 */
public class getPopulationInfo implements BaseRequest {
    private String name;
    private String cardId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
