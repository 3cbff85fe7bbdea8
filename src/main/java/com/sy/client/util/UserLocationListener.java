/*
 * Location callback that writes each new fix into the current user session and logs it, doing
 * nothing when there is no session; provider and status changes are ignored.
 */
package com.sy.client.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;

class UserLocationListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
		UserSession userSession = BaseApplication.getSession();
		Logger.logDebug(LocationUtils.class.getSimpleName(), "onLocationChanged...");
		// With a null session the update is skipped, so fixes that arrive before a session exists
		// are lost.
		if(userSession != null) {
			userSession.latitude = location.getLongitude();
			userSession.longitude = location.getLatitude();
			Logger.logDebug(LocationUtils.class.getSimpleName(), userSession.latitude + ":::" + userSession.longitude);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
