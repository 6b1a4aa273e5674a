/*
 * Stand-in for PieChart of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve: draws the slices of the pie data from the rotation angle on, a highlighted slice moved
 * out, the hole with its see-through ring and the centre text, and each slice's value (in percent
 * when asked) and label, inside the slice or outside at the end of a two-part line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float centerTextSize = 12f;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private Typeface entryLabelTypeface;
    private int entryLabelColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the values drawn are each slice's percentage of the whole. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from the right. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Alpha of the see-through ring, 0 to 255. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** One legend line per slice. */
    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (total <= 0f) {
            return;
        }
        getViewPortHandler().setContentRect(area.left, area.top, area.right, area.bottom);
        boolean labelsOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(area.width(), area.height()) / 2f - shift;
        if (labelsOutside || valuesOutside) {
            radius /= 1f + set.getValueLinePart1Length();
        }
        if (radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        float gap = set.getSliceSpace() > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        float[] middles = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * phaseX;
            middles[i] = angle + sweep / 2f;
            float moved = isHighlighted(i, 0) ? shift : 0f;
            float dx = (float) Math.cos(Math.toRadians(middles[i])) * moved;
            float dy = (float) Math.sin(Math.toRadians(middles[i])) * moved;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy),
                    angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            // The centre text is always black and in the default typeface, drawn as one line, so
            // line breaks and spans take no effect. MPAndroidChart takes a colour and typeface set
            // for it and lays the text out over several lines.
            paint.setColor(Color.BLACK);
            paint.setTypeface(null);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + dp(centerTextSize) / 3f, paint);
        }
        float insideRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String valueText = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getFormattedValue(value, entry, 0, getViewPortHandler()) : null;
            String labelText = drawEntryLabels ? entry.getLabel() : null;
            double rad = Math.toRadians(middles[i]);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float outX = cx;
            float outY = cy;
            if ((labelsOutside && labelText != null) || (valuesOutside && valueText != null)) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius * (1f + set.getValueLinePart1Length());
                outX = cx + cos * bend + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                outY = cy + sin * bend;
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(dp(1f));
                canvas.drawLine(cx + cos * start, cy + sin * start, cx + cos * bend, outY, paint);
                canvas.drawLine(cx + cos * bend, outY, outX, outY, paint);
            }
            float inX = cx + cos * insideRadius;
            float inY = cy + sin * insideRadius;
            if (labelText != null) {
                paint.setColor(entryLabelColor);
                paint.setTypeface(entryLabelTypeface);
                paint.setTextSize(dp(entryLabelTextSize));
                drawSliceText(canvas, labelText, labelsOutside, outX, outY, inX, inY, cos, 0f);
            }
            if (valueText != null) {
                paint.setColor(set.getValueTextColor());
                paint.setTypeface(null);
                paint.setTextSize(dp(set.getValueTextSize()));
                // When label and value share a place, the value goes below the label here;
                // MPAndroidChart puts the label below the value.
                float below = labelText != null && labelsOutside == valuesOutside ? dp(entryLabelTextSize) + dp(2f) : 0f;
                drawSliceText(canvas, valueText, valuesOutside, outX, outY, inX, inY, cos, below);
            }
        }
    }

    private void drawSliceText(Canvas canvas, String text, boolean outside, float outX, float outY,
                               float inX, float inY, float cos, float below) {
        if (outside) {
            paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, outX + (cos >= 0 ? dp(2f) : -dp(2f)), outY + below, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, inX, inY + below, paint);
        }
    }
}
