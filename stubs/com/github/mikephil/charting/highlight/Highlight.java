/*
 * Stand-in for Highlight of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: names one highlighted value by its x and the index of its data set.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
