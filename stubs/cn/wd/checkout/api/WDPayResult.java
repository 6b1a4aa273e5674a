/*
 * Stand-in for WDPayResult of the cn.wd.checkout payment SDK, which Maven Central does not serve: the
 * answer to a payment or verification, "SUCCESS", "FAIL" or "CANCEL", with an error code, message
 * and details.
 */
package cn.wd.checkout.api;

public class WDPayResult implements WDResult {

    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_FAIL = "FAIL";
    public static final String RESULT_CANCEL = "CANCEL";

    private final String result;
    private final int errCode;
    private final String errMsg;
    private final String detailInfo;

    public WDPayResult(String result, int errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
