/*
 * Carries the three values sent when asking for a chat token: a user id, a display name and a
 * portrait URI.
 */
package com.veltania.Entity;

/**
 * 取融云聊天令牌（getRongCloudToken）
 */
public class RongGetTokenRequest implements BaseRequest {
    private String name;
    /**
     * portraitUri is a plain string; it is not parsed or checked as a URI anywhere in this class.
     */
    private String portraitUri;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
