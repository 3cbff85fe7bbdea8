package com.sy.client.home.controller.fragment;

class CallingTwoDotsTask implements Runnable {
	final CallingAnimTask owner;

	CallingTwoDotsTask(CallingAnimTask callingAnimTask) {
		owner = callingAnimTask;
	}

	@Override
	public void run() {
		// Same check as CallingThreeDotsTask; this variant shows two dots and a space.
		if (owner.fragment.searching) {
			owner.fragment.findHouseButton.setText(owner.fragment.statusText
					+ "·· ");
		}
	}
}
