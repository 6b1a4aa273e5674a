/*
 * Binds BaseWheelView to OnWheelScrollListener2: both scroll hooks forward the call to the given
 * listener with this wheel, so the listener can read the wheel, e.g. getCurrentItem once scrolling
 * has finished.
 */
package com.veltania.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose scroll listeners are OnWheelScrollListener2.
 */
public class WheelView2 extends BaseWheelView<OnWheelScrollListener2> {

    public WheelView2(Context context) {
        super(context);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollingStarted(OnWheelScrollListener2 listener) {
        listener.onScrollingStarted(this);
    }

    @Override
    protected void onScrollingFinished(OnWheelScrollListener2 listener) {
        listener.onScrollingFinished(this);
    }
}
