/*
 * Binds BaseWheelView to OnWheelScrollListener: both scroll hooks forward the call to the given
 * listener with this wheel, so the listener can read the wheel, e.g. getCurrentItem once scrolling
 * has finished.
 */
package com.veltania.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose scroll listeners are OnWheelScrollListener.
 */
public class WheelView extends BaseWheelView<OnWheelScrollListener> {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollingStarted(OnWheelScrollListener listener) {
        listener.onScrollingStarted(this);
    }

    @Override
    protected void onScrollingFinished(OnWheelScrollListener listener) {
        listener.onScrollingFinished(this);
    }
}
