/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes marker pictures. fromResource
 * looks nothing up (the app passes 0); fromView keeps the view, which MapView then shows.
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view, 0);
    }
}
