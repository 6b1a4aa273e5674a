/*
 * Holds the chat token returned by the service as a single string, null until set.
 */
package com.veltania.Entity;

/**
 * 融云聊天令牌
 */
public class RongGetTokenResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
