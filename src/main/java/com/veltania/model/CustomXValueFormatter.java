/*
 * Turns chart x values into axis labels by rounding each value to the nearest index into the
 * labels list.
 */
package com.veltania.model;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X轴标签：点的 x 是列表下标，标签取 labels 中同一下标的文字（如日期）。
 * 例如 labels 为 [3, 4, 5] 时，x=1 显示"4"；不在列表范围内的位置不显示标签。
 */
public class CustomXValueFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public CustomXValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounding lets near-integer values find their label, so 1.4 gives index 1 and 1.6 gives
        // index 2.
        int index = Math.round(value);
        if (index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
