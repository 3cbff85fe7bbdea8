package com.sy.client.home.controller.fragment;

import android.view.View;

class ResetCallStateTask implements Runnable {
	final CallPollListener owner;

	ResetCallStateTask(CallPollListener pollListener) {
		owner = pollListener;
	}

	@Override
	public void run() {
		owner.fragment.findHouseButton.setClickable(true);
		owner.fragment.containerLayout.setVisibility(View.GONE);
		owner.fragment.restoreMapControls();
		// Cleared last, because the rating listener and the poller both read this field.
		owner.fragment.callAgent = null;
	}
}
