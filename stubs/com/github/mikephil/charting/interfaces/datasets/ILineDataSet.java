/*
 * Stand-in for ILineDataSet of MPAndroidChart (com.github.mikephil.charting), which Maven Central
 * does not serve: a series drawn as a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
