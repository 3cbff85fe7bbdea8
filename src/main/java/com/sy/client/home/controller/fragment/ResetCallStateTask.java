/*
 * Returns the screen to its pre-call state: the button is clickable again, the agent panel is
 * hidden and the map controls are restored. callAgent is cleared so the next poll sends request id
 * 0.
 */
package com.sy.client.home.controller.fragment;

import android.view.View;

class ResetCallStateTask implements Runnable {
	final AgentRatingListener owner;

	ResetCallStateTask(AgentRatingListener ratingListener) {
		owner = ratingListener;
	}

	@Override
	public void run() {
		owner.fragment.findHouseButton.setClickable(true);
		owner.fragment.containerLayout.setVisibility(View.GONE);
		owner.fragment.restoreMapControls();
		owner.fragment.callAgent = null;
	}
}
