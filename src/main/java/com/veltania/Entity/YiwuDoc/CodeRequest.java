/*
 * Carries one String, type, as the only query field; it is null until setType runs and is not
 * checked here.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

/**
 * 按类型取字典（getDicByType）
 */
public class CodeRequest implements BaseRequest {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
