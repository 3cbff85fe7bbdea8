/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker's picture. Nothing is drawn:
 * it keeps the view it was made from (MapView shows that view itself) or the resource id.
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
