/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK's start-up call, which has nothing
 * to set up here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
