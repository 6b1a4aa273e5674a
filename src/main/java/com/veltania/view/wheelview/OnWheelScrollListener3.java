package com.veltania.view.wheelview;

/**
 * Told when the user starts turning a WheelView3 and when it has come to rest on a row.
 */
public interface OnWheelScrollListener3 {

    void onScrollingStarted(WheelView3 wheel);

    /** The wheel has settled; getCurrentItem gives the chosen row. */
    void onScrollingFinished(WheelView3 wheel);
}
