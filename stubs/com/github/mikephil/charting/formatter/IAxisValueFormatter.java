/*
 * Stand-in for IAxisValueFormatter of MPAndroidChart (com.github.mikephil.charting), which Maven
 * Central does not serve: turns a value on an axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
