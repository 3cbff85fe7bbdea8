/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one location fix, with only the
 * members this app calls. LocationClient fills the other fields.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    String time;
    int locType;
    float radius;
    float direction;
    String addrStr;
    String city;
    String locationDescribe;
    List<Poi> poiList;

    public BDLocation() {
    }

    /** A copy of every field. */
    BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        time = other.time;
        locType = other.locType;
        radius = other.radius;
        direction = other.direction;
        addrStr = other.addrStr;
        city = other.city;
        locationDescribe = other.locationDescribe;
        poiList = other.poiList;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "yyyy-MM-dd HH:mm:ss", when the fix was made. */
    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** Null: the stand-in device knows no places around it. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
