/*
 * All overloads but the first use the application context, so they can be called without an
 * activity at hand; show is another name for showToast.
 */
package com.sy.client.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sy.client.base.BaseApplication;

/**
 * Toasts in the app's context; an empty message shows nothing.
 */
public class ToastUtil {

	public static void showToast(Context context, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(String msg) {
		showToast(BaseApplication.getAppContext(), msg);
	}

	public static void show(String msg) {
		showToast(msg);
	}

	public static void showToastLong(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			// Same empty check as showToast, but the toast stays up longer.
			Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
		}
	}
}
