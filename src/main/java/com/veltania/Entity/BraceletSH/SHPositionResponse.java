/*
 * Holds a bracelet's position as latitude and longitude strings, plus the inherited return code
 * and message.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseResponse;

/**
 * 手环定位（dwsj）
 */
public class SHPositionResponse extends BaseResponse {
    /**
     * These are text values; parse them before any numeric use.
     */
    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
