/*
 * Stand-in for BaiduMap of the Baidu map SDK (com.baidu.mapapi.map), which Maven Central does not
 * serve: the state of a MapView (map type, what it shows, the location layer and its position);
 * each change redraws the view.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /** Shows or hides the location layer. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The position the location layer draws, when it is enabled. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Moves the map to the update's status (at once: there is no animation here). */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target == null) {
            mapStatus = new MapStatus.Builder().target(mapStatus.target).zoom(update.status.zoom).build();
        } else {
            mapStatus = update.status;
        }
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
