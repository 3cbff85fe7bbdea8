/*
 * Blocks until the session has a first location, then sets the map to zoom 13, moves it to that
 * location and records the resulting bounds and zoom on the fragment. It then makes the location
 * view clickable and posts ShowAddressTask to show the address.
 */
package com.sy.client.home.controller.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.ContextUtils;

class InitMapTask implements Runnable {
	final HomeFragment fragment;

	InitMapTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		final UserSession session = BaseApplication.getSession();
		// wait until the first location fix is available
		while(session.location == null) {
			try {
				// Polls once a second with no upper limit; an interrupt is logged and the wait
				// goes on.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		final MapStatusUpdate update = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder()
						.zoom(13.0F).build());
		fragment.map.setMapStatus(update);
		fragment.updateLocation(session.location);
		fragment.bounds = fragment.map.getMapStatus().bound;
		// Stores the raw truncated zoom (13 here), not the bucket from zoomToLevel that the marker
		// loaders use.
		fragment.zoomLevel = (int) fragment.map.getMapStatus().zoom;

		fragment.locationView.setClickable(true);

		ContextUtils.post(new ShowAddressTask(this, session));
	}
}
