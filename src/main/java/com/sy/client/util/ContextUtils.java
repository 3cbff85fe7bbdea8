/*
 * Everything here reads BaseApplication's context, so it works only after the application's
 * onCreate; each post makes a fresh main-looper Handler.
 */
package com.sy.client.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.sy.client.base.BaseApplication;

/**
 * The app's resources, and posting to the main thread from any thread.
 */
public class ContextUtils {

	public static int dpToPx(int dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Resources getResources() {
		return BaseApplication.getAppContext().getResources();
	}

	public static String getString(int id) {
		return BaseApplication.getAppContext().getString(id);
	}

	public static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void postDelayed(Runnable task, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
	}
}
