package com.veltania.view.wheelview;

/**
 * Told when the user starts turning a WheelView and when it has come to rest on a row.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /** The wheel has settled; getCurrentItem gives the chosen row. */
    void onScrollingFinished(WheelView wheel);
}
