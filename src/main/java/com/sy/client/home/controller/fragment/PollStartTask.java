/*
 * Delayed check from switchToAgentMode: starts agent polling once if the session has a fix by
 * then; startPeriodicQuery still skips it if house mode was chosen meanwhile.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.center.model.UserSession;

class PollStartTask implements Runnable {
	
	private final UserSession user;
	final HomeFragment home;
	
	PollStartTask(HomeFragment home, UserSession user) {
		this.home = home;
		this.user = user;
	}
	
	@Override
	public void run() {
		if (user.location != null) {
			home.startPeriodicQuery();
		}
	}

}
