/*
 * Stand-in for ViewPortHandler of MPAndroidChart (com.github.mikephil.charting), which Maven Central
 * does not serve: the area of a chart view that its data is drawn in, handed to value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
