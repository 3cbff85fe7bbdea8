/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.model): the area a map shows, as its
 * north-east and south-west corners (public fields, as this app reads them).
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    @Override
    public String toString() {
        return "northeast: " + northeast + ", southwest: " + southwest;
    }
}
