/*
 * Converts a latitude and longitude through Baidu's LocationClient into another coordinate type
 * and returns the resulting BDLocation; one method asks for "bd09ll" and the other for
 * "bd09ll2gcj". A static UserLocationListener is created when the class loads.
 */
package com.sy.client.util;

import android.location.LocationListener;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public class LocationUtils {

	private static LocationListener locationListener = new UserLocationListener();

	public static BDLocation convertToBd09ll(double latitude, double longitude) {
		BDLocation bd = new BDLocation();
		bd.setLatitude(latitude);
		bd.setLongitude(longitude);
		// The input BDLocation is replaced by the one the conversion returns.
		bd = LocationClient.getBDLocationInCoorType(bd, "bd09ll");
		return bd;
	}

	public static BDLocation convertToGcj(double latitude, double longitude) {
		BDLocation bd = new BDLocation();
		bd.setLatitude(latitude);
		bd.setLongitude(longitude);
		bd = LocationClient.getBDLocationInCoorType(bd, "bd09ll2gcj");
		return bd;
	}

}
