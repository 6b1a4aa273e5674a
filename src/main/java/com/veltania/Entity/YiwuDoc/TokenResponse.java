/*
 * Reply holding a single token string beside the result fields inherited from BaseResponse.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 令牌（SHG001）
 */
public class TokenResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
