package com.veltania.tools;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 在滚动区域内滑动或点按时收起软键盘。不消费事件，滚动区域照常滚动。
 */
public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    private final Activity activity;
    private final View view;

    public MyGestureDetector(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        hideSoftInput();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        hideSoftInput();
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        hideSoftInput();
        return false;
    }
}
