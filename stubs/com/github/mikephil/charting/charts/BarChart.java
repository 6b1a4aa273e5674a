/*
 * Stand-in for BarChart of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve: draws each bar entry as a bar from zero to its value, the data's bar width wide.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the x range widens by half a bar on each side, so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xSpace() {
        return fitBars ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            for (int j = 0; j < shownCount(set); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                paint.setColor(set.getColor(j));
                canvas.drawRect(toPixelX(entry.getX() - half), toPixelY(Math.max(entry.getY(), 0f)),
                        toPixelX(entry.getX() + half), toPixelY(Math.min(entry.getY(), 0f)), paint);
            }
        }
    }
}
