/*
 * Area code and name for one region. check is a String rather than a boolean, so any selection
 * state is kept as text and stays null until set.
 */
package com.veltania.Entity;

/**
 * 预约挂号的地区（SG0028）
 */
public class AreaResponse extends BaseResponse {
    private String area_code;
    private String area_name;
    private String check;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
