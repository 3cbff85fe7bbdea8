package com.sy.client.service;

import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.AccountApi;

/**
 * Each run sends the session's current latitude and longitude, then re-posts itself on the
 * service's main-thread handler. It repeats every HEARTBEAT_INTERVAL until the handler's callbacks
 * are removed.
 */
class HeartbeatRunnable implements Runnable {

	final LoginService service;

	HeartbeatRunnable(LoginService service) {
		this.service = service;
	}

	@Override
	public void run() {
		UserSession session = BaseApplication.getSession();
		AccountApi.updateLocation(String.valueOf(session.latitude), String.valueOf(session.longitude),
				new HeartbeatCallback(service));
		service.handler.postDelayed(this, LoginService.HEARTBEAT_INTERVAL);
	}
}
