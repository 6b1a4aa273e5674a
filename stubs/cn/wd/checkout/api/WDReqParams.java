/*
 * Stand-in for WDReqParams of the cn.wd.checkout payment SDK, which Maven Central does not serve: a
 * payment request (merchant, channel, order number, title and amount in yuan).
 */
package cn.wd.checkout.api;

public class WDReqParams {

    /** The channel a bill is paid through: Alipay or WeChat Pay. */
    public enum WDChannelTypes {
        alipay, wepay
    }

    private final WDChannelTypes channel;
    private String appid;
    private String strAppsecret;
    private String billNum;
    private String billTitle;
    private String totalFee;

    public WDReqParams(WDChannelTypes channel) {
        this.channel = channel;
    }

    public WDChannelTypes getChannel() {
        return channel;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setStrAppsecret(String strAppsecret) {
        this.strAppsecret = strAppsecret;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    /** The amount to pay, in yuan, e.g. "12.50". */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
