/*
 * Stand-in for MapStatusUpdate of the Baidu map SDK (com.baidu.mapapi.map), which Maven Central does
 * not serve: a change of what the map shows, made by MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
