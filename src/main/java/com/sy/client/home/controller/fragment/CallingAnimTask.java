/*
 * Marks the fragment as searching, then loops while that flag stays true, posting the two dot
 * frames 500 ms apart for a one-second cycle. An interrupt is logged and does not end the loop;
 * only clearing searching does.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.util.ContextUtils;

class CallingAnimTask implements Runnable {
	final HomeFragment fragment;

	CallingAnimTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		fragment.searching = true;
		fragment.statusText = "正在呼叫";
		while (fragment.searching) {
			try {
				ContextUtils.post(new CallingDotsTask(this));
				Thread.sleep(500);
				ContextUtils.post(new CallingDotsAltTask(this));
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
