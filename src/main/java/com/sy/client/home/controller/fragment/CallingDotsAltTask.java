/*
 * Second animation frame: writes statusText plus the two-dot suffix onto the button, skipped once
 * searching has ended so a late frame cannot overwrite newer text.
 */
package com.sy.client.home.controller.fragment;

class CallingDotsAltTask implements Runnable {
	final CallingAnimTask owner;

	CallingDotsAltTask(CallingAnimTask callingAnimTask) {
		owner = callingAnimTask;
	}

	@Override
	public void run() {
		if (owner.fragment.searching) {
			owner.fragment.findHouseButton.setText(owner.fragment.statusText
					+ "·· ");
		}
	}
}
