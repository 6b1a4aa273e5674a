/*
 * Request body asking for a token by user; the only field it carries is the openId string.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

/**
 * 按用户取令牌（SHG001）
 */
public class TokenRequest implements BaseRequest {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
