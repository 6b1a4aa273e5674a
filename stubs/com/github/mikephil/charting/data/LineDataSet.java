/*
 * Stand-in for LineDataSet of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: a series of points joined by a line.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
