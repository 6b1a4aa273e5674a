/*
 * Shows a fixed-size pie chart with a legend column to its right in one horizontal row. setData
 * copies the slices into a list that the inner PieView also reads, then asks only the pie to
 * redraw. onDraw sweeps each slice clockwise from the top in proportion to value / total.
 * setLenged builds its rows from that same list, so it reflects the latest setData call and has to
 * be called again after each one.
 */
package com.veltania.view.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of the key population groups with its legend beside it: setData gives the slices and the
 * total they are shares of, setLenged writes one legend row per slice (colour, name, value, share).
 */
public class AssetKcPie extends LinearLayout {

    private final PieView pieView;
    private final LinearLayout legendView;
    private final List<AssetKcData> data = new ArrayList<AssetKcData>();
    /**
     * Divisor for the sweep of every slice; at zero or below, the pie is drawn as a plain grey
     * disc instead.
     */
    private float total;

    public AssetKcPie(Context context) {
        this(context, null);
    }

    public AssetKcPie(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The pie is a fixed 140dp square, and the legend takes the rest of the width through
        // weight 1 on a zero base width.
        int size = dp(140);
        pieView = new PieView(context);
        addView(pieView, new LayoutParams(size, size));
        legendView = new LinearLayout(context);
        legendView.setOrientation(VERTICAL);
        LayoutParams legendParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        legendParams.leftMargin = dp(16);
        addView(legendView, legendParams);
    }

    /** Draws the slices: each takes value / total of the circle. */
    public void setData(List<AssetKcData> slices, float total) {
        // The caller's elements are copied into this view's own list, so later changes to the
        // caller's list do not reach the pie; a null list leaves no slices.
        data.clear();
        if (slices != null) {
            data.addAll(slices);
        }
        this.total = total;
        // Only the pie repaints here; the legend keeps its old rows until setLenged runs.
        pieView.invalidate();
    }

    /** Writes the legend for the slices last given to setData. */
    public void setLenged() {
        // Old rows are dropped first, so repeated calls do not stack legends.
        legendView.removeAllViews();
        for (AssetKcData slice : data) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(3), 0, dp(3));
            View swatch = new View(getContext());
            swatch.setBackgroundColor(slice.getColor());
            row.addView(swatch, new LayoutParams(dp(10), dp(10)));
            TextView label = new TextView(getContext());
            label.setTextColor(Color.DKGRAY);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(dp(6), 0, 0, 0);
            // The value is rounded to a whole number (12.6 shows as 13), while the percent text is
            // shown exactly as given.
            label.setText(slice.getName() + "  " + Math.round(slice.getValue()) + "  " + slice.getPercent());
            row.addView(label);
            legendView.addView(row);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PieView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PieView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The circle is the largest that fits, centred along whichever side is longer.
            float size = Math.min(getWidth(), getHeight());
            oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            if (total <= 0) {
                paint.setColor(Color.rgb(0xe8, 0xe8, 0xe8));
                canvas.drawOval(oval, paint);
                return;
            }
            // -90 degrees is the top of the circle, and drawArc sweeps clockwise, so slices follow
            // list order around the dial; values 30 and 10 with total 40 give sweeps of 270 and
            // 90, the first running from -90 to 180.
            float start = -90;
            for (AssetKcData slice : data) {
                float sweep = 360 * slice.getValue() / total;
                paint.setColor(slice.getColor());
                // useCenter true joins each arc to the centre, so each slice is a filled wedge.
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
    }
}
