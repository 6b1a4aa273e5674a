/*
 * Wraps an MPAndroidChart BarChart: the constructor sets up the axes once, and each showBarChart
 * call replaces the chart's data with one data set and redraws.
 */
package com.veltania.zxing;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图管理：创建时设好坐标轴（X轴在下方、每格一个刻度，Y轴从0起、右侧不显示），
 * showBarChart 把成对的 x、y 值画成一组同色柱子。
 */
public class BarChartManager {

    private BarChart barChart;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps X labels on whole steps when zoomed in, so bars at x 1, 2 and 3
        // never get a label at 1.5.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = barChart.getAxisLeft();
        // Bars always grow from 0 even when every height is large, e.g. heights 90 and 95 are not
        // drawn on an axis that starts near 90.
        leftAxis.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * @param xAxisValues 每根柱子的 x，与 yAxisValues 按下标成对
     * @param yAxisValues 每根柱子的高度
     * @param label       图例文字
     * @param color       柱子颜色
     */
    public void showBarChart(List<Float> xAxisValues, List<Float> yAxisValues, String label, int color) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Pairs values by index over xAxisValues; yAxisValues needs at least that many items, and
        // any extra are ignored. For example, x [1,2] with y [5,8] gives a bar of 5 at 1 and a bar
        // of 8 at 2.
        for (int i = 0; i < xAxisValues.size(); i++) {
            entries.add(new BarEntry(xAxisValues.get(i), yAxisValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(entries, label);
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(9f);

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        barChart.setData(new BarData(dataSets));
        barChart.invalidate();
    }

    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        barChart.setDescription(description);
        barChart.invalidate();
    }
}
