/*
 * Stand-in for WDVertifyData of the cn.wd.checkout payment SDK, which Maven Central does not serve: a
 * request to verify a user's real name (merchant, order number, the user's name and ID, and the
 * channel and kind of verification).
 */
package cn.wd.checkout.api;

public class WDVertifyData {

    public enum WDVertifyChannel {
        alipay_vertify
    }

    public enum WDAliVertifyType {
        FACE
    }

    private String appid;
    private String strAppsecret;
    private String submerno;
    private String transationId;
    private String userName;
    private String userId;
    private String userIdType;
    private WDVertifyChannel vertifyChannel;
    private WDAliVertifyType bizCode;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setStrAppsecret(String strAppsecret) {
        this.strAppsecret = strAppsecret;
    }

    public void setSubmerno(String submerno) {
        this.submerno = submerno;
    }

    public void setTransationId(String transationId) {
        this.transationId = transationId;
    }

    public String getTransationId() {
        return transationId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdType(String userIdType) {
        this.userIdType = userIdType;
    }

    public void setVertifyChannel(WDVertifyChannel vertifyChannel) {
        this.vertifyChannel = vertifyChannel;
    }

    public void setBizCode(WDAliVertifyType bizCode) {
        this.bizCode = bizCode;
    }
}
