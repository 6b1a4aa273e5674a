/*
 * Stand-in for IValueFormatter of MPAndroidChart (com.github.mikephil.charting), which Maven Central
 * does not serve: turns a drawn value (a point, bar or slice) into its text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
