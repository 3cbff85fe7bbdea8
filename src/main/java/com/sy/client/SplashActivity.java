/*
 * Launch screen: the splash layout is set first, so it is already on screen when SplashTimer
 * starts with this activity, 2000L and 1000L.
 */
package com.sy.client;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: shows the splash screen, then SplashTimer opens the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new SplashTimer(this, 2000L, 1000L).start();
	}
}
