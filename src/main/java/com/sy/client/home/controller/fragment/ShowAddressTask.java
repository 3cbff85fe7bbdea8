/*
 * Puts the session's address into the search view, cutting off the part before the first 市 when
 * one is present.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.center.model.UserSession;
import com.sy.client.util.Logger;

class ShowAddressTask implements Runnable {
	final InitMapTask owner;
	private final UserSession session;

	ShowAddressTask(InitMapTask initMapTask, UserSession userSession) {
		owner = initMapTask;
		session = userSession;
	}

	@Override
	public void run() {
		String address = session.location.getAddrStr();
		if (address != null) {
			// Only the second piece is kept: "A市B区" gives "B区", and "A市B市C" gives just "B". A null
			// address leaves the view unchanged.
			String[] tmp = address.split("市");
			Logger.logDebug(HomeFragment.class.getSimpleName(), "" + tmp.length);
			if (tmp.length >= 2) {
				Logger.logDebug(HomeFragment.class.getSimpleName(), "简化了地址...");
				address = tmp[1];
			}
			owner.fragment.searchView.setText(address);
		}
	}
}
