/*
 * Stand-in for Description of MPAndroidChart (com.github.mikephil.charting), which Maven Central does
 * not serve: a chart's caption, drawn at its bottom right.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
