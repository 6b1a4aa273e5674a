/*
 * Stand-in for PieData of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve: the one set of slices of a pie chart.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    /** The sum of all slice values, the whole of the pie. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : getDataSet().getValues()) {
            sum += entry.getValue();
        }
        return sum;
    }
}
