/*
 * Response bean extending BaseResponse with four string fields, each read and written through a
 * plain getter and setter with no parsing or checks.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;

/**
 * 处方分类字典（cfflzd）
 */
public class CfflzdResponse extends BaseResponse {
    private String id;
    /**
     * isDefault is a String, not a boolean, so its getter is getIsDefault and any flag value stays
     * text.
     */
    private String isDefault;
    private String presType;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getPresType() {
        return presType;
    }

    public void setPresType(String presType) {
        this.presType = presType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
