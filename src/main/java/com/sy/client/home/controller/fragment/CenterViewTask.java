/*
 * Moves the find-house button up by half its own height, logging the offset and current y first.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.util.Logger;

class CenterViewTask implements Runnable {
	final HomeFragment fragment;

	CenterViewTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		Logger.logDebug(HomeFragment.class.getSimpleName(), "x::" + fragment.findHouseButton.getHeight() / 2 + ","
			+ fragment.findHouseButton.getY());
		// Uses integer division: height 121 at y 800 gives 800 − 60 = 740. Each further run moves
		// the button up by another half height.
		fragment.findHouseButton.setY(fragment.findHouseButton.getY() - fragment.findHouseButton.getHeight() / 2);
	}
}
