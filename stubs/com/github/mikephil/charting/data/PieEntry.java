/*
 * Stand-in for PieEntry of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: one slice of a pie, its value and its label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
