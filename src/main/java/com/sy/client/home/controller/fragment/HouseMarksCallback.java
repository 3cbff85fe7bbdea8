/*
 * Renders the house-cluster reply on the map while the fragment is in mode 1, replacing all
 * markers. The zoom bucket captured with the request picks the marker style. Buckets 0, 3 and 4
 * show a shortened property name over the room count. Bucket 1 shows only the count and attaches
 * the house object to the marker. Bucket 2 shows the count above a black name. A failed request or
 * a reply that is not ok is only logged or returned from, and a mode change skips the redraw; in
 * these cases the existing markers stay.
 */
package com.sy.client.home.controller.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.R;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.model.response.ReturnHouseMarkList;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.LocationUtils;
import com.sy.client.util.Logger;

class HouseMarksCallback extends RequestCallBack<String> {
	final LoadHouseMarksTask owner;
	/**
	 * Bucket from zoomToLevel at request time, so the labels match the data that was asked for
	 * even if the user zooms before the reply.
	 */
	private final int zoomLevel;

	HouseMarksCallback(LoadHouseMarksTask houseMarksTask, int zoomLevel) {
		owner = houseMarksTask;
		this.zoomLevel = zoomLevel;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), "getHouses:" + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {

		String resp = response.result;
		Logger.logDebug(HomeFragment.class.getSimpleName(), "getHouses:" + resp);
		if (!ResponseUtils.isResultOk(resp)) {
			return;
		}
		ReturnHouseMarkList retVal = JsonUtils.fromJson(resp,
				ReturnHouseMarkList.class);
		// A bucket outside 0 to 4 leaves the map cleared with no markers.
		if (1 == owner.fragment.mode) {
			owner.fragment.map.clear();
			switch (zoomLevel) {
			case 0:
			case 3:
			case 4:
				for (ReturnHouseMarkList.House house : retVal.Propertylist) {
					// Names longer than four characters keep the first four plus "...":
					// "Riverside" becomes "Rive...". A name of exactly four characters is kept
					// whole.
					String name = house.propertyName.length() > 4 ? (house.propertyName
							.substring(0, 4) + "...") : house.propertyName;
					BDLocation point = LocationUtils.convertToBd09ll(house.poiy,
							house.poix);
					owner.fragment.addMarker(point.getLatitude(),
							point.getLongitude(), owner.fragment.createLabel(
									R.drawable.home_map_area, name + "\n"
											+ house.roomCount), 0, null);
				}
				break;
			case 1:
				for (ReturnHouseMarkList.House house : retVal.Propertylist) {
					BDLocation point = LocationUtils.convertToBd09ll(house.poiy,
							house.poix);
					// Only this style passes the house as the marker's extra object; the other
					// styles pass null.
					owner.fragment.addMarker(point.getLatitude(), point
							.getLongitude(), owner.fragment
							.createSecondaryLabel(R.drawable.home_map_area_lab,
									house.roomCount + "套"), 0, house);
				}
				break;
			case 2:
				for (ReturnHouseMarkList.House house : retVal.Propertylist) {
					String name = house.propertyName.length() > 4 ? (house.propertyName
							.substring(0, 4) + "...") : house.propertyName;
					SpannableString str = new SpannableString(house.roomCount
							+ "套\n" + name);
					// The span starts at the newline after the count. For roomCount 12 the text is
					// "12套\n…" and the offset is 2 + 1 = 3, so only the newline and the name are
					// coloured black.
					str.setSpan(new ForegroundColorSpan(Color.BLACK), (house.roomCount
							+ "").length() + 1, str.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					BDLocation point = LocationUtils.convertToBd09ll(house.poiy,
							house.poix);
					owner.fragment.addMarker(point.getLatitude(),
							point.getLongitude(), owner.fragment.createLabel(
									R.drawable.home_map_area_small,  str), 0, null);
				}
				break;
			}
		}
	}
}
