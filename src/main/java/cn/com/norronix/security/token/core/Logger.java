/*
 * Wraps android.util.Log under one fixed tag and drops every message unless debug output has been
 * switched on; the flag is static, so one setDebugEnabled call affects all callers in the process.
 */
package cn.com.norronix.security.token.core;

import android.util.Log;

/**
 * description:日志
 */
public class Logger {
    /**
     * Starts as false, so nothing is logged before setDebugEnabled(true).
     */
    private static boolean debugEnabled;
    private static final String EP_TAG = "EPSecurityToken";

    /**
     * description:输出日志
     *
     * @param message message
     */
    public static void info(String message) {
        if (!debugEnabled) {
            return;
        }
        Log.i(EP_TAG, message);
    }

    /**
     * description:输出错误日志
     *
     * @param message   message
     * @param throwable throwable
     */
    public static void error(String message, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
        Log.e(EP_TAG, message, throwable);
    }

    /**
     * description:设置可调式模式
     *
     * @param enabled enabled
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
