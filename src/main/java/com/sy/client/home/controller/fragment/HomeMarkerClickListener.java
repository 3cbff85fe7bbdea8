/*
 * Handles marker taps. In house mode at bucket 1 (zoom 16 or more) it opens the list activity for
 * the tapped house, read from the marker's "info" extra. Anywhere else it zooms in two levels
 * centred on the marker. Returning true consumes every tap.
 */
package com.sy.client.home.controller.fragment;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.sy.client.home.controller.activity.HouseBuyListActivity;
import com.sy.client.home.controller.activity.HouseCapsuleListActivity;
import com.sy.client.home.controller.activity.HouseHotelListActivity;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.model.response.ReturnHouseMarkList;

/**
 * 地图标记点击的监听
 */
class HomeMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	final HomeFragment home;
	
	HomeMarkerClickListener(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (1 == home.zoomToLevel(home.zoomLevel) && 1 == home.mode) {
			ReturnHouseMarkList.House house = (ReturnHouseMarkList.House) marker.getExtraInfo().getSerializable("info");
			if (house != null) {
				Intent intent = null;
				// Same shift as in onFindHouseClick: buy -1 becomes 0, rent 1, hotel 2, capsule 3.
				switch (home.typeIndex+1) {
				case 0:
					intent = new Intent(home.getActivity(), HouseBuyListActivity.class);
					break;
				case 1:
					intent = new Intent(home.getActivity(), HouseRentListActivity.class);
					break;
				case 2:
					intent = new Intent(home.getActivity(), HouseHotelListActivity.class);
					break;
				case 3:
					intent = new Intent(home.getActivity(), HouseCapsuleListActivity.class);
					break;
				default:
					break;
				}
				// area 2 marks a single-house request, unlike the visible-area search that sends
				// 1.
				intent.putExtra("area", 2);
				intent.putExtra("type", home.typeIndex + 1);
				intent.putExtra("house", house);
				home.startActivity(intent);
			}
		} else {
			LatLng targetPoint = marker.getPosition();
			// Example: from zoom 14.5 the map goes to 16.5, moving from bucket 2 to bucket 1. The
			// status listener then stores zoom 16, and the next tap opens the house.
			MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(
					targetPoint).zoom(home.map.getMapStatus().zoom+2).build());
			home.map.animateMapStatus(update); // 以动画方式更新地图状态
		}

		return true;
	}

}
