/*
 * A started service with no binding. onStartCommand sends one login from the session's fields, and
 * LoginCallback completes it and starts HeartbeatRunnable. The repeating heartbeat lives on
 * handler until onDestroy removes it.
 */
package com.sy.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.AccountApi;

/**
 * Logs in with what the session holds (phone, and the password's md5 or an SMS code), reports the
 * result with the broadcast "com.sy.login", and keeps the login alive until it is stopped.
 */
public class LoginService extends Service {

	/**
	 * 60 * 1000 ms, so one heartbeat a minute.
	 */
	static final long HEARTBEAT_INTERVAL = 60 * 1000L;

	/**
	 * Built on the main looper, so heartbeats run on the main thread whichever thread posts them.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable heartbeat = new HeartbeatRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserSession session = BaseApplication.getSession();
		// loginType holds the login mode: "0" password (accessKey is its md5), "1" SMS code (verifyCode)
		String password = "1".equals(session.loginType) ? String.valueOf(session.verifyCode) : session.accessKey;
		// Without a phone or a password nothing is sent and no broadcast comes, yet the service
		// stays started.
		if (!TextUtils.isEmpty(session.phone) && !TextUtils.isEmpty(password)) {
			AccountApi.login(session.phone, session.loginType, password, String.valueOf(session.latitude),
					String.valueOf(session.longitude), new LoginCallback(this));
		}
		// Not sticky: the system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	void report(int state, String message) {
		Intent intent = new Intent("com.sy.login");
		intent.putExtra("loginstate", state);
		intent.putExtra("loginmsg", message);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(heartbeat);
		UserSession session = BaseApplication.getSession();
		session.status = -1;
		session.userInfo = null;
	}
}
