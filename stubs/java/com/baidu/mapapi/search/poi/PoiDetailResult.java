/*
 * Stand-in for the Baidu map SDK's search (com.baidu.mapapi.search.poi): a place's details. The
 * app only listens for it; the stand-in PoiSearch never sends one.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    private final String address;

    PoiDetailResult(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
