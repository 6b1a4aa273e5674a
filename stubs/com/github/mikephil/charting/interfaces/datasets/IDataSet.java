/*
 * Stand-in for IDataSet of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: a labelled series of entries with its colours and how its values are written.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour of the entry at index; the colours repeat when there are fewer than entries. */
    int getColor(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Recomputes the minimum and maximum after the entries have changed. */
    void calcMinMax();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter formatter);

    float getValueTextSize();

    void setValueTextSize(float size);

    int getValueTextColor();

    void setValueTextColor(int color);
}
