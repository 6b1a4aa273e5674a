/*
 * Stand-in for Chart of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve. A plain View that keeps the data, description and legend it is given and draws them simply
 * on a Canvas: the "no data" text, the legend beside (or over) the chart, the description at the
 * bottom right, and the chart itself in what is left, as each kind of chart draws it. Touch gestures
 * (zoom, drag, rotation, tap highlighting) are not done: their settings are only kept.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** One line of the legend: a colour and its label. */
    protected static class LegendEntry {
        final String label;
        final int color;

        LegendEntry(String label, int color) {
            this.label = label == null ? "" : label;
            this.color = color;
        }
    }

    protected T data;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private Highlight[] highlighted;
    /** Share of the data shown, 0 to 1, moved by animateX. */
    protected float phaseX = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Call after the data has changed: recomputes the ranges and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left;
        extraTopOffset = top;
        extraRightOffset = right;
        extraBottomOffset = bottom;
    }

    public void setExtraTopOffset(float offsetDp) {
        extraTopOffset = offsetDp;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    /** How fast a fling slows down, kept between 0 and 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Highlights the given values; null clears all highlights. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    protected boolean isHighlighted(float x, int dataSetIndex) {
        if (highlighted != null) {
            for (Highlight highlight : highlighted) {
                if (highlight.getX() == x && highlight.getDataSetIndex() == dataSetIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    /** Draws the data growing from nothing to whole over the given time. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** One legend line per data set, with the set's first colour. */
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            // Only the set's first colour shows here. MPAndroidChart gives a set with several
            // colours one form per colour, with the label on the last.
            entries.add(new LegendEntry(set.getLabel(), set.getColor(0)));
        }
        return entries;
    }

    /** Draws the data in the given area, which it may narrow for its axes. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(null);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraLeftOffset), getPaddingTop() + dp(extraTopOffset),
                getWidth() - getPaddingRight() - dp(extraRightOffset),
                getHeight() - getPaddingBottom() - dp(extraBottomOffset));
        List<List<LegendEntry>> legendLines = legend.isEnabled()
                ? layOutLegend(getLegendEntries(), area.width()) : Collections.<List<LegendEntry>>emptyList();
        float lineHeight = dp(Math.max(legend.getTextSize(), legend.getFormSize())) + dp(legend.getYEntrySpace()) + dp(4f);
        float legendHeight = legendLines.size() * lineHeight;
        float legendTop;
        Legend.LegendVerticalAlignment vertical = legend.getVerticalAlignment();
        if (vertical == Legend.LegendVerticalAlignment.TOP) {
            legendTop = area.top;
        } else if (vertical == Legend.LegendVerticalAlignment.BOTTOM) {
            legendTop = area.bottom - legendHeight;
        } else {
            legendTop = area.centerY() - legendHeight / 2f;
        }
        RectF legendArea = new RectF(area.left, legendTop, area.right, legendTop + legendHeight);
        // Room is taken only above or below the chart. A legend centred vertically, as a side
        // legend is, is drawn over the chart here, while MPAndroidChart narrows the chart beside
        // it.
        if (!legend.isDrawInsideEnabled() && vertical == Legend.LegendVerticalAlignment.TOP) {
            area.top += legendHeight;
        } else if (!legend.isDrawInsideEnabled() && vertical == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom -= legendHeight;
        }
        drawChart(canvas, area);
        drawLegend(canvas, legendLines, legendArea, lineHeight);
        if (description.isEnabled() && description.getText() != null && description.getText().length() > 0) {
            paint.setTypeface(null);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), paint);
        }
    }

    /** Splits the legend into lines: one entry per line when vertical, else wrapped if asked. */
    private List<List<LegendEntry>> layOutLegend(List<LegendEntry> entries, float width) {
        if (legend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) {
            Collections.reverse(entries);
        }
        paint.setTextSize(dp(legend.getTextSize()));
        List<List<LegendEntry>> lines = new ArrayList<>();
        List<LegendEntry> line = new ArrayList<>();
        float used = 0f;
        for (LegendEntry entry : entries) {
            float entryWidth = entryWidth(entry);
            boolean newLine = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (legend.isWordWrapEnabled() && used + entryWidth > width);
            if (newLine && !line.isEmpty()) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0f;
            }
            line.add(entry);
            used += entryWidth + dp(legend.getXEntrySpace());
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private float entryWidth(LegendEntry entry) {
        float form = legend.getForm() == Legend.LegendForm.NONE || legend.getFormSize() <= 0f
                ? 0f : dp(legend.getFormSize()) + dp(5f);
        return form + paint.measureText(entry.label);
    }

    private void drawLegend(Canvas canvas, List<List<LegendEntry>> lines, RectF legendArea, float lineHeight) {
        // Legend and description are always drawn in the default typeface here, whatever typeface
        // they were given in MPAndroidChart terms.
        paint.setTypeface(null);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(legend.getFormSize());
        float baseline = legendArea.top + lineHeight - dp(4f);
        for (List<LegendEntry> line : lines) {
            float lineWidth = -dp(legend.getXEntrySpace());
            for (LegendEntry entry : line) {
                lineWidth += entryWidth(entry) + dp(legend.getXEntrySpace());
            }
            float x;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                x = legendArea.left;
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x = legendArea.right - lineWidth;
            } else {
                x = legendArea.centerX() - lineWidth / 2f;
            }
            for (LegendEntry entry : line) {
                if (legend.getForm() != Legend.LegendForm.NONE && formSize > 0f) {
                    paint.setColor(entry.color);
                    float formTop = baseline - formSize;
                    if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + formSize / 2f, formTop + formSize / 2f, formSize / 2f, paint);
                    } else if (legend.getForm() == Legend.LegendForm.LINE) {
                        canvas.drawRect(x, formTop + formSize / 2f - dp(1f), x + formSize, formTop + formSize / 2f + dp(1f), paint);
                    } else {
                        // Every other form, EMPTY included, is filled as a square here. In
                        // MPAndroidChart an EMPTY form keeps its space but draws nothing.
                        canvas.drawRect(x, formTop, x + formSize, baseline, paint);
                    }
                    x += formSize + dp(5f);
                }
                paint.setColor(legend.getTextColor());
                canvas.drawText(entry.label, x, baseline, paint);
                x += paint.measureText(entry.label) + dp(legend.getXEntrySpace());
            }
            baseline += lineHeight;
        }
    }
}
