/*
 * Stand-in for CheckOut of the cn.wd.checkout payment SDK, which Maven Central does not serve: the
 * SDK's settings, here the address of its payment gateway. The stand-in never contacts a gateway.
 */
package cn.wd.checkout.api;

public class CheckOut {

    private static String networkWay = "";

    /** The gateway address to use; "" for the SDK's own. */
    public static void setNetworkWay(String url) {
        networkWay = url == null ? "" : url;
    }

    public static String getNetworkWay() {
        return networkWay;
    }
}
