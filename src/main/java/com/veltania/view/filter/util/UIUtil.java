package com.veltania.view.filter.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size helpers for the filter panels.
 */
public class UIUtil {

    private UIUtil() {
    }

    /** dp density-independent pixels in pixels on this screen, rounded. */
    public static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
