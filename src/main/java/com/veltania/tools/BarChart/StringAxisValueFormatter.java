package com.veltania.tools.BarChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 坐标轴文字：第 i 根柱子显示 labels 的第 i 项，超出范围的位置不显示文字。
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> labels;

    public StringAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
