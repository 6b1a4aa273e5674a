/*
 * Keeps the last Toast it made and cancels it before showing a new one, so quick messages replace
 * each other instead of queueing. All four public methods go through show, and string ids are
 * resolved with the context given at construction.
 */
package com.veltania.Common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Holds one toast per screen: a new message cancels the one still showing instead of queueing
 * behind it.
 */
public class SingleToast {
    /**
     * Kept for this object's lifetime and used both to resolve ids and to build each toast.
     */
    private final Context mContext;
    private Toast mToast;

    public SingleToast(Context context) {
        mContext = context;
    }

    /** 底部显示 */
    public void showButtomToast(String text) {
        show(text, Gravity.BOTTOM);
    }

    public void showButtomToast(int stringId) {
        show(mContext.getString(stringId), Gravity.BOTTOM);
    }

    /** 屏幕中间显示 */
    public void showMiddleToast(String text) {
        show(text, Gravity.CENTER);
    }

    public void showMiddleToast(int stringId) {
        show(mContext.getString(stringId), Gravity.CENTER);
    }

    private void show(String text, int gravity) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        // Only the centered variant sets gravity. The bottom variant relies on Toast's default
        // position.
        if (gravity == Gravity.CENTER) {
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.show();
    }
}
