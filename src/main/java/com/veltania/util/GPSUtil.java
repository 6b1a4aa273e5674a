/*
 * Converts one coordinate from GCJ-02 to BD-09 by a fixed formula; the class keeps no state.
 */
package com.veltania.util;

/**
 * 坐标系转换：手环上报的 GCJ-02（国测局）坐标转成百度地图用的 BD-09 坐标。
 */
public class GPSUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 转 BD-09，返回 {纬度, 经度} */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // The point is read in polar form with x = lon and y = lat; z and theta are its radius and
        // angle, each nudged by a small sine or cosine term before the fixed offsets are added
        // back.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLon};
    }
}
