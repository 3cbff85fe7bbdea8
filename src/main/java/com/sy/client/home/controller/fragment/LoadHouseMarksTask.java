/*
 * Requests house clusters for the visible map area, filtered by the selected room type. It passes
 * the zoom bucket it used to HouseMarksCallback, so the reply is drawn in the matching style.
 */
package com.sy.client.home.controller.fragment;

import com.baidu.location.BDLocation;
import com.sy.client.home.model.rent.RoomListApi;

import java.util.Map;

class LoadHouseMarksTask implements Runnable {
	final HomeFragment fragment;

	LoadHouseMarksTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		int level = (int) fragment.map.getMapStatus().zoom;
		final int zoomLevel = fragment.zoomToLevel(level);

		// The request gets typeIndex plus one: index 0 sends 1, and index 2 sends 3.
		final int roomType = fragment.typeIndex + 1;

		Map<String, BDLocation> bounds = fragment.getScreenBounds();
		BDLocation ne = bounds.get("ne");
		BDLocation sw = bounds.get("sw");
		// Uses the same corner order as the agent loader; nothing is sent if either corner is
		// null.
		if (ne != null && sw != null) {
			double maxx = (ne.getLongitude());
			double maxy = (ne.getLatitude());
			double minx = (sw.getLongitude());
			double miny = (sw.getLatitude());

			RoomListApi.listRoomsByMap(zoomLevel, roomType, minx, maxy, maxx, maxy,
					minx, miny, maxx, miny, new HouseMarksCallback(this, zoomLevel));
		}
	}
}
