/*
 * Countdown that ends the splash screen: when the caller's duration runs out, onFinish starts
 * MainActivity and finishes SplashActivity, so pressing back does not return to it. Ticks are
 * ignored.
 */
package com.sy.client;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
	final SplashActivity activity;

	SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		Integer.parseInt(Build.VERSION.SDK);
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 每隔countDownInterval毫秒会回调一次onTick()方法
	}

}
