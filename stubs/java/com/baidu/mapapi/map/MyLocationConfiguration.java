/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the map's location layer behaves.
 * In FOLLOWING mode each new MyLocationData moves the map's centre to it.
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    /**
     * Only FOLLOWING is defined here, while the SDK's LocationMode also has NORMAL and COMPASS.
     */
    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
            BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
