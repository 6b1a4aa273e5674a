/*
 * Stand-in for LineChart of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: draws each line data set as its points joined by straight lines in the set's colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int shown = shownCount(set);
            // Lines are always 1dp wide and points always filled 3dp dots, whatever the set asks.
            // MPAndroidChart uses the set's line width, circle radius and hole.
            paint.setStrokeWidth(dp(1f));
            paint.setColor(set.getColor(0));
            for (int j = 1; j < shown; j++) {
                Entry from = set.getEntryForIndex(j - 1);
                Entry to = set.getEntryForIndex(j);
                canvas.drawLine(toPixelX(from.getX()), toPixelY(from.getY()), toPixelX(to.getX()), toPixelY(to.getY()), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < shown; j++) {
                Entry entry = set.getEntryForIndex(j);
                paint.setColor(set.getColor(j));
                canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), dp(3f), paint);
            }
        }
    }
}
