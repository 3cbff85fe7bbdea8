/*
 * Holds app-wide state that other code reaches statically: the application context, set when the
 * app starts, and one lazily made UserSession. onCreate also configures the global ImageLoader
 * once, with caching as the default for every display.
 */
package com.sy.client.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sy.client.center.model.UserSession;

/**
 * The application: its context and the one UserSession for the whole app.
 */
public class BaseApplication extends Application {

	/**
	 * Null until onCreate runs; ContextUtils and ToastUtil read it through getAppContext, so they
	 * need onCreate to have run first.
	 */
	private static Context appContext;

	private static UserSession session;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// The image loader is set up once here; memory and disk caches are on by default.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(appContext)
				.defaultDisplayImageOptions(options).build());
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Made on first use (it reads the preferences) and never replaced.
	 */
	public static synchronized UserSession getSession() {
		// The method lock stops two first calls from different threads from each making their own
		// session.
		if (session == null) {
			session = new UserSession();
		}
		return session;
	}
}
