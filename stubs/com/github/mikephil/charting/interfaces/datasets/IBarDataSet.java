/*
 * Stand-in for IBarDataSet of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: a series drawn as bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
