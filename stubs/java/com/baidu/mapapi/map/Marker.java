/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker on the map, as
 * BaiduMap.addOverlay returns it and OnMarkerClickListener receives it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

    final LatLng position;
    final View view;
    final int zIndex;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        view = options.icon.view;
        zIndex = options.zIndex;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
