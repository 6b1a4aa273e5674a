/*
 * Stand-in for WDResult of the cn.wd.checkout payment SDK, which Maven Central does not serve: what a
 * WDCallBack is given; a payment or verification answer is a WDPayResult.
 */
package cn.wd.checkout.api;

public interface WDResult {
}
