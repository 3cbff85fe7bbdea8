/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change of map status, made by
 * MapStatusUpdateFactory. A null target or a NaN zoom leaves that part as it is.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
