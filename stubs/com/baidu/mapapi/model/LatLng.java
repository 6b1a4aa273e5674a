/*
 * Stand-in for LatLng of the Baidu map SDK (com.baidu.mapapi.model), which Maven Central does not
 * serve: a point on the map, latitude and longitude in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
