/*
 * Gives every subclass a status bar tint manager, created and enabled in onCreate, which
 * subclasses reach through tintManager. initViews and selectDefaultTab do nothing here.
 */
package com.sy.client.base;

import android.app.Activity;
import android.os.Bundle;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * An activity with a tinted status bar. Subclasses call initViews and selectDefaultTab
 * themselves, after setContentView.
 */
public class BaseActivity extends Activity {

	/**
	 * Set only in onCreate, so it is null until super.onCreate has run.
	 */
	protected SystemBarTintManager tintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
	}

	protected void initViews() {
	}

	protected void selectDefaultTab() {
	}
}
