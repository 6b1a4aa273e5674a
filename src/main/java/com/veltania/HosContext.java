/*
 * Holds a process-wide singleton with an app context and its default SharedPreferences. init
 * should run first: if getInstance runs before it, it creates a bare instance whose context and
 * preferences stay null, and a later init replaces that instance.
 */
package com.veltania;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HosContext {
    private static HosContext mDemoContext;

    public Context mContext;

    private SharedPreferences mPreferences;

    private HosContext() {

    }

    private HosContext(Context ctx) {
        mContext = ctx;
        mDemoContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static HosContext getInstance() {
        if (mDemoContext == null) {
            mDemoContext = new HosContext();
        }
        return mDemoContext;
    }

    public static void init(Context ctx) {
        mDemoContext = new HosContext(ctx);
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

}
