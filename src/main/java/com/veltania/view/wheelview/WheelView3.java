/*
 * Binds BaseWheelView to OnWheelScrollListener3: both scroll hooks forward the call to the given
 * listener with this wheel, so the listener can read the wheel, e.g. getCurrentItem once scrolling
 * has finished.
 */
package com.veltania.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose scroll listeners are OnWheelScrollListener3.
 */
public class WheelView3 extends BaseWheelView<OnWheelScrollListener3> {

    public WheelView3(Context context) {
        super(context);
    }

    public WheelView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollingStarted(OnWheelScrollListener3 listener) {
        listener.onScrollingStarted(this);
    }

    @Override
    protected void onScrollingFinished(OnWheelScrollListener3 listener) {
        listener.onScrollingFinished(this);
    }
}
