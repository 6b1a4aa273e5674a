/*
 * Stand-in for WDPay of the cn.wd.checkout payment SDK, which Maven Central does not serve. There is
 * no payment or verification service here, so every request is answered, on the main thread, with a
 * failure: a payment stays unpaid and a real-name verification is not passed.
 */
package cn.wd.checkout.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WDPay {

    public static final String ERR_NOT_PAID = "NOT_PAID";
    public static final String ERR_NOT_VERTIFIED = "NOT_VERTIFIED";

    /** Asks for the bill to be paid; the answer is always that it was not paid. */
    public static void reqPayAsync(Context context, WDReqParams params, WDCallBack callBack) {
        answer(callBack, new WDPayResult(WDPayResult.RESULT_FAIL, -1, ERR_NOT_PAID,
                "支付服务不可用，订单" + params.getBillNum() + "未支付"));
    }

    /** Asks for the user's real name to be verified; the answer is always that it was not. */
    public static void wDVertify(Context context, WDVertifyData data, WDCallBack callBack) {
        answer(callBack, new WDPayResult(WDPayResult.RESULT_FAIL, -1, ERR_NOT_VERTIFIED,
                "认证服务不可用，" + data.getTransationId() + "未认证"));
    }

    private static void answer(final WDCallBack callBack, final WDPayResult result) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.done(result));
    }
}
