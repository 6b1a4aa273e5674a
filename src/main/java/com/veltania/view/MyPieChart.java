package com.veltania.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The pie chart of the signing statistics screen, which that screen sets up through the PieChart
 * calls (centre text, legend, data) and can be placed in a layout by this name.
 */
public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
