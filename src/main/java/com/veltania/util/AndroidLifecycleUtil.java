/*
 * Decides whether an image load should go ahead by unwrapping a Context to its Activity and
 * checking that it is neither finishing nor destroyed. The Fragment overload also requires the
 * fragment to be added.
 */
package com.veltania.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;

/**
 * 判断界面是否还能加载图片：所在 Activity 已结束或销毁、Fragment 未添加到界面时，Glide 加载会出错，应跳过。
 */
public class AndroidLifecycleUtil {

    public static boolean canLoadImage(Fragment fragment) {
        return fragment != null && fragment.isAdded() && canLoadImage(fragment.getActivity());
    }

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        // 适配器等拿到的可能是包了一层的 Context，找到其中的 Activity
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null
                && ((ContextWrapper) context).getBaseContext() != context) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity beneath it, such as the application context, counts as
        // loadable.
        return true;
    }
}
