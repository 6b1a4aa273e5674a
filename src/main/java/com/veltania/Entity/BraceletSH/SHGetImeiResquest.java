/*
 * Request holder that carries an ID card number and a name to look up a bracelet's serial number;
 * it has no other fields and no logic.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;

/**
 * 按身份证号和姓名取手环串号（hqsbch）
 */
public class SHGetImeiResquest implements BaseRequest {
    private String idCard;
    private String name;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
