/*
 * Bean of two strings whose getter and setter names match the snake_case JSON keys, so a bean
 * mapper can bind them by name. Both stay null when the keys are missing.
 */
package com.veltania.Entity.AddressPick;

/**
 * 地址选择中的区县，读自 address.json.txt
 */
public class AreaInfo {
    private String area_name;
    private String area_id;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
