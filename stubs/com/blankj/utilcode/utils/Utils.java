/*
 * Stand-in for Utils of AndroidUtilCode (com.blankj.utilcode.utils), which Maven Central does not
 * serve: holds the application context for the other helpers; init(context) must be called first,
 * once, e.g. in the Application's onCreate.
 */
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init(context) must be called first");
        }
        return context;
    }
}
