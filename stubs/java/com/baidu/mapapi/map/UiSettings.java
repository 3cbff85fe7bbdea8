/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map's gesture switch. The stand-in
 * map has no gestures, so the setting is only kept.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    volatile boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
