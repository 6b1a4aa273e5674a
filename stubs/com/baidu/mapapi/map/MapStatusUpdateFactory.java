/*
 * Stand-in for MapStatusUpdateFactory of the Baidu map SDK (com.baidu.mapapi.map), which Maven Central
 * does not serve: makes the changes a BaiduMap can be moved by.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    /** Moves the map to show the given status. */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
