/*
 * Requests agent markers for the visible map area, with its zoom bucket and a fixed 0, and hands
 * the reply to AgentMarksCallback.
 */
package com.sy.client.home.controller.fragment;

import com.baidu.location.BDLocation;
import com.sy.client.home.model.rent.AgentApi;

import java.util.Map;

class LoadAgentMarksTask implements Runnable {
	final HomeFragment fragment;

	LoadAgentMarksTask(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		int level = (int) fragment.map.getMapStatus().zoom;
		final int zoomLevel = fragment.zoomToLevel(level);

		Map<String, BDLocation> bounds = fragment.getScreenBounds();
		BDLocation ne = bounds.get("ne");
		BDLocation sw = bounds.get("sw");
		// If either screen corner is missing, no request is sent and the map keeps its markers.
		if (ne != null && sw != null) {
			double maxx = (ne.getLongitude());
			double maxy = (ne.getLatitude());
			double minx = (sw.getLongitude());
			double miny = (sw.getLatitude());

			// Corners are passed as (minx, maxy), (maxx, maxy), (minx, miny), (maxx, miny):
			// top-left, top-right, bottom-left, bottom-right, all built from the two corners
			// returned.
			AgentApi.listAgentsByMap(zoomLevel, 0, minx, maxy, maxx, maxy, minx, miny,
					maxx, miny, new AgentMarksCallback(this));
		}
	}
}
