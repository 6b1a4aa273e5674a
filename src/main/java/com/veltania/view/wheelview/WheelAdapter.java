package com.veltania.view.wheelview;

/**
 * Supplies the rows of a wheel. getItem and getItem2 give the same text; the wheels draw with
 * getItem2, which the adapters keep free of logging.
 */
public interface WheelAdapter {

    /** Number of rows on the wheel. */
    int getItemsCount();

    /** Text of the row at index, or null when index is out of range. */
    String getItem(int index);

    /** Longest text, in characters, that the wheel shows; 0 or less shows texts whole. */
    int getMaximumLength();

    /** Same text as getItem, read when the wheel draws. */
    String getItem2(int index);
}
