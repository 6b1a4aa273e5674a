package com.veltania.view.PieChart;

/**
 * One slice of an AssetKcPie: its colour, name, value and the share of the total as text (for
 * example "75.0%").
 */
public class AssetKcData {

    private int color;
    private String name;
    private float value;
    private String percent;

    public AssetKcData(int color, String name, float value, String percent) {
        this.color = color;
        this.name = name;
        this.value = value;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public String getPercent() {
        return percent;
    }
}
