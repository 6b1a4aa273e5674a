/*
 * Stand-in for BarLineChartBase of MPAndroidChart (com.github.mikephil.charting), which Maven Central
 * does not serve: a chart with an x axis and a left and right y axis. Draws the grid background,
 * the axes with their labels and grid lines, the series (as the subclass draws them) and the
 * values over them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Room left beside the first and last x, in x units. */
    protected float xSpace() {
        return 0f;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Number of entries of a set drawn at the present animation phase. */
    protected int shownCount(IDataSet<? extends Entry> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    /** Draws the series inside the content area, with toPixelX/toPixelY. */
    protected abstract void drawSeries(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        // Without a left-axis minimum, the range here always reaches down to zero. The right axis
        // shares the left range. MPAndroidChart instead pads the data minimum by the axis's bottom
        // space and ranges each axis on its own data sets.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        yMax = data.getYMax();
        yMax = yMax <= yMin ? yMin + 1f : yMax + (yMax - yMin) * 0.1f;
        xMin = data.getXMin() - xSpace();
        xMax = data.getXMax() + xSpace();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        content.set(area);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float labelRoom = dp(xAxis.getTextSize()) + dp(6f);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= labelRoom;
            } else {
                content.top += labelRoom;
            }
        }
        content.left += yLabelRoom(axisLeft);
        content.right -= yLabelRoom(axisRight);
        getViewPortHandler().setContentRect(content.left, content.top, content.right, content.bottom);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawSeries(canvas);
        canvas.restore();
        drawValues(canvas);
    }

    private float yLabelRoom(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        return Math.max(paint.measureText(axis.getValueFormatter().getFormattedValue(yMin, axis)),
                paint.measureText(axis.getValueFormatter().getFormattedValue(yMax, axis))) + dp(6f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? content.left : content.right;
        float labelX = edge + ((left == outside) ? -dp(3f) : dp(3f));
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels sit at count evenly spaced values over the exact range, not at the rounded
            // intervals MPAndroidChart picks.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = toPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                // Grid lines are always light grey and axis lines always grey here, whatever
                // colours the axis holds; MPAndroidChart draws them in the axis's own grid and
                // axis-line colours.
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), labelX, y + dp(axis.getTextSize()) / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        // Every position but BOTTOM puts the labels above the content, outside it, BOTTOM_INSIDE
        // and BOTH_SIDED included. MPAndroidChart draws the inside positions within the content
        // and BOTH_SIDED on both edges.
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        int count = (int) ((xMax - xMin) / step) + 1;
        if (count > xAxis.getLabelCount()) {
            step *= (float) Math.ceil(count / (float) xAxis.getLabelCount());
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? content.bottom + dp(xAxis.getTextSize()) + dp(3f) : content.top - dp(3f);
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
            float px = toPixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px, labelY, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawValues(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            for (int j = 0; j < shownCount(set); j++) {
                Entry entry = set.getEntryForIndex(j);
                String text = set.getValueFormatter().getFormattedValue(entry.getY(), entry, i, getViewPortHandler());
                canvas.drawText(text, toPixelX(entry.getX()), toPixelY(entry.getY()) - dp(4f), paint);
            }
        }
    }
}
