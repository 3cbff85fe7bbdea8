/*
 * Handles a star change on HomeFragment's call panel: it rates the call named in callAgent, then
 * schedules ResetCallStateTask, given this listener, on the main thread.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.home.model.rent.AgentApi;
import com.sy.client.util.ContextUtils;
import com.sy.client.view.OnStarListener;

/**
 * Star-rating listener for the call panel; sends the rating when there is a call, then resets the
 * panel.
 */
class AgentRatingListener implements OnStarListener {
	final HomeFragment fragment;

	AgentRatingListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onStarChanged(int star) {
		if (fragment.callAgent != null) {
			// requestId is overwritten with the call's id even when that id is 0.
			fragment.requestId = fragment.callAgent.LianjiedanID;
			// Zero means there is no call to rate, so nothing is sent.
			if (fragment.requestId != 0) {
				AgentApi.rateAgent(fragment.requestId, star, "",
						new AgentRatingCallback(this));
			}
		}
		// The reset runs either way, 300 ms later.
		ContextUtils.postDelayed(new ResetCallStateTask(this), 300);
	}
}
