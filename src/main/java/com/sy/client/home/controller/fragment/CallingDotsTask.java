/*
 * First animation frame: writes statusText plus three dots, and does nothing if searching ended
 * before the posted task ran.
 */
package com.sy.client.home.controller.fragment;

class CallingDotsTask implements Runnable {
	final CallingAnimTask owner;

	CallingDotsTask(CallingAnimTask callingAnimTask) {
		owner = callingAnimTask;
	}

	@Override
	public void run() {
		if (owner.fragment.searching) {
			owner.fragment.findHouseButton.setText(owner.fragment.statusText
					+ "···");
		}
	}
}
