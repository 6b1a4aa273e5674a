package com.veltania.Common;

import com.veltania.Entity.BaseResponse;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具：在后台线程里调用 SOAP 网关 (Global.HOST_236, 方法 ProcessJson)，以及取本机 IP。
 */
public class NetUtil {

    /** Sends json to the gateway on a new thread; the callback gets the reply and its ret_code. */
    public static void SoapWsProcessRunnableByJsonByResponse(String json, HttpAsyncJsonCallBackByResponse callback) {
        new Thread(new SoapWsProcessRunnableByJsonByResponse236(json, callback)).start();
    }

    /** Sends json to the gateway on a new thread; the callback gets the reply text. A failed call is dropped. */
    public static void SoapWsProcessRunnableByJson(String json, final HttpAsyncJsonCallBack callback) {
        SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String str, BaseResponse response) {
                callback.onSuccess(str);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 本机第一个非回环地址；useIPv4 为 true 时取 IPv4，否则取 IPv6（去掉 %网卡 后缀）。没有时为 ""。
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && !isIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            // no interface readable: no address
        }
        return "";
    }
}
