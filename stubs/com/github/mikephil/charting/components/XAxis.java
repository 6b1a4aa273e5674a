/*
 * Stand-in for XAxis of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve: the horizontal axis and the side its labels are drawn on.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
