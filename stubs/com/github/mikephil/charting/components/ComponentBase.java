/*
 * Stand-in for ComponentBase of MPAndroidChart (com.github.mikephil.charting), which Maven Central
 * does not serve: what every part of a chart (axis, legend, description) has: shown or not, and the
 * size (dp) and colour of its text.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Text size in dp, kept between 6 and 24. */
    public void setTextSize(float sizeDp) {
        textSize = Math.max(6f, Math.min(24f, sizeDp));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
