/*
 * Displays an ErrorCode and message to the user, and EPConfig falls back to a default loader when
 * none is set.
 */
package cn.com.norronix.security.token.interf;

import android.content.Context;

import cn.com.norronix.security.token.constant.ErrorCode;

/**
 * 针对{@link ErrorCode}的处理接口，可自由替换。
 */
public interface ToastLoader {
    void alert(Context context, @ErrorCode String code, String msg);
}
