/*
 * Reloads markers when a map move or zoom ends, if the zoomToLevel bucket changed or the view left
 * the box built from the stored bounds. It updates the fragment's bounds, and zoomLevel only on a
 * bucket change. It then starts agent polling or a house load according to mode.
 */
package com.sy.client.home.controller.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * 地图状态改变的监听
 */
class HomeMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	
	final HomeFragment home;
	
    HomeMapStatusListener(HomeFragment home) {
		this.home = home;
	}
    
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    	LatLngBounds latlngBounds = status.bound;
		// The cast truncates: zoom 15.8 becomes 15, which is bucket 2.
		int scale = (int) status.zoom;
		if (home.zoomToLevel(home.zoomLevel) == home.zoomToLevel(scale)) {
			// In the same zoom bucket, it reloads only when the new NE corner leaves the old
			// SW-to-(2·NE−SW) box. Old SW lat 30, NE lat 31: the new NE lat must stay in (30, 32).
			if (!(latlngBounds.northeast.latitude < 2 * home.bounds.northeast.latitude
					- home.bounds.southwest.latitude && latlngBounds.northeast.latitude > home.bounds.southwest.latitude
					&& latlngBounds.northeast.longitude < 2 * home.bounds.northeast.longitude
							- home.bounds.southwest.longitude && latlngBounds.northeast.longitude > home.bounds.southwest.longitude)) {
				// zoomLevel is left alone here, so later bucket checks still compare against the
				// zoom stored at the last bucket change.
				home.bounds = home.map.getMapStatus().bound;
				if (home.mode == 0) {
					home.startPeriodicQuery();
				} else {
					home.startNearbyQuery();
				}
			}
		} else {
			// 缩放跨越层级时重新查询
			if (home.zoomToLevel(home.zoomLevel) != home.zoomToLevel(scale)) {
				home.zoomLevel = (int) home.map.getMapStatus().zoom;
				home.bounds = home.map.getMapStatus().bound;
				if (home.mode == 0) {
					home.startPeriodicQuery();
				} else {
					home.startNearbyQuery();
				}
			}
		}
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }
    
}
