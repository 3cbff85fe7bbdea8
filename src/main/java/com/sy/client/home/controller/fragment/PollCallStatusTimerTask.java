/*
 * Each timer tick sends one call-status request. The request id is the current agent's
 * LianjiedanID, or 0 when there is none. The fragment's requestSeq is copied at that moment so
 * CallStatusCallback can drop replies from an older call.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.home.model.rent.AgentApi;

import java.util.TimerTask;

class PollCallStatusTimerTask extends TimerTask {
	final HomeFragment fragment;

	PollCallStatusTimerTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		if (fragment.callAgent != null) {
			fragment.requestId = fragment.callAgent.LianjiedanID;
		} else {
			fragment.requestId = 0;
		}
		int requestSeq = fragment.requestSeq;
		AgentApi.callAgent(0, 0, fragment.requestId,
				new CallStatusCallback(this, requestSeq));
	}
}
