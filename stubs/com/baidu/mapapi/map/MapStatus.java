/*
 * Stand-in for MapStatus of the Baidu map SDK (com.baidu.mapapi.map), which Maven Central does not
 * serve: what the map shows, its centre (target) and zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;

    private MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 12f;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom level, 3 (world) to 21 (street). */
        public Builder zoom(float zoom) {
            this.zoom = Math.max(3f, Math.min(21f, zoom));
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
