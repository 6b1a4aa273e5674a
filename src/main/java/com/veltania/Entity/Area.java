/*
 * Request bean with a single area_code string that stays null until set.
 */
package com.veltania.Entity;

public class Area implements BaseRequest
{
    private String area_code;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
