package com.veltania.tools.BarChart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 柱顶数值：整数不带小数点，其余最多两位小数，如 12、12.5。
 */
public class MyValueFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
