/*
 * Static helpers for screens: ending an expired session and opening login, converting dp to
 * pixels, and hiding the soft keyboard when a non-input view is touched.
 */
package com.veltania.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.veltania.Common.Global;
import com.veltania.KT_Activity.YiwuLoginActivity;

/**
 * 登录失效处理、尺寸换算和软键盘收起。
 */
public class Util {

    /**
     * 接口返回 2001（登录失效）时调用：清除本地会话，提示后打开登录页。
     */
    public static void LogoutListener(Activity activity) {
        // The session is cleared before the login page opens. No intent flags are set, so the
        // calling screen stays underneath it.
        Global.getInstance().Logout();
        MyApplication.showToastShort("登录已失效，请重新登录");
        Intent intent = new Intent(activity, YiwuLoginActivity.class);
        activity.startActivity(intent);
    }

    /** dp 转 px（四舍五入） */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 点击输入框以外的控件时收起软键盘。监听设在 view 的各级子控件上（输入框除外），view 自己的触摸监听不受影响；
     * 监听不消费事件，控件照常响应。
     */
    public static void softInputTouchListener(final Activity activity, View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof EditText)) {
                // setOnTouchListener replaces any touch listener the child already had. Returning
                // false lets the child still get its clicks. Recursion then continues only through
                // non-EditText children.
                child.setOnTouchListener((v, event) -> {
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    return false;
                });
                softInputTouchListener(activity, child);
            }
        }
    }
}
