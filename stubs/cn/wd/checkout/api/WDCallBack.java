/*
 * Stand-in for WDCallBack of the cn.wd.checkout payment SDK, which Maven Central does not serve: told
 * the answer to a payment or verification request, on the main thread.
 */
package cn.wd.checkout.api;

public interface WDCallBack {

    void done(WDResult result);
}
