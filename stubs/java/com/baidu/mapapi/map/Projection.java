/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): turns screen pixels into map points for
 * one map status, on a web-mercator-like scale (the world is 256 * 2^zoom pixels wide) with the
 * status's target at the centre of the view. Points outside the view are extrapolated.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.worldSize = 256.0 * Math.pow(2.0, zoom);
        this.width = width;
        this.height = height;
        this.centreX = worldX(target.longitude);
        this.centreY = worldY(target.latitude);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centreX + (point.x - width / 2.0);
        double y = centreY + (point.y - height / 2.0);
        double longitude = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** Where a map point lies on the view, in pixels. */
    Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng.longitude) - centreX + width / 2.0;
        double y = worldY(latLng.latitude) - centreY + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
