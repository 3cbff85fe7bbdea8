/*
 * Stand-in for the Baidu map SDK's search (com.baidu.mapapi.search.core): one place found by
 * PoiSearch, as the public fields this app reads; location is in BD-09, the map's coordinates.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
