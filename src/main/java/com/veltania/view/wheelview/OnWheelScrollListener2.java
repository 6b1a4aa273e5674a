package com.veltania.view.wheelview;

/**
 * Told when the user starts turning a WheelView2 and when it has come to rest on a row.
 */
public interface OnWheelScrollListener2 {

    void onScrollingStarted(WheelView2 wheel);

    /** The wheel has settled; getCurrentItem gives the chosen row. */
    void onScrollingFinished(WheelView2 wheel);
}
