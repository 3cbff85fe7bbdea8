/*
 * Receives location fixes from the Baidu location client, stores the coordinates and a
 * bd09ll-converted location in the shared session, and writes an info log describing the fix type,
 * place description and nearby POIs. The session fields are the only lasting effect.
 */
package com.sy.client.common;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.Logger;

import java.util.List;

public class LocationReceiver implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		// 256 is only the starting capacity; the buffer grows as POI lines are added.
		StringBuffer sb = new StringBuffer(256);
		sb.append("时间 : ");
		sb.append(location.getTime());
		sb.append("\n 纬度 : ");
		sb.append(location.getLatitude());
		sb.append("\n lontitude : ");
		sb.append(location.getLongitude());
		
		UserSession session = BaseApplication.getSession();
		session.latitude = location.getLongitude();
		session.longitude = location.getLatitude();
		
		// Converts the fix to the bd09ll coordinate type; session.location and all later checks
		// use this result rather than the raw fix.
		BDLocation newLocation = LocationClient.getBDLocationInCoorType(location,"bd09ll");
		session.location = newLocation;
		Logger.logDebug(LocationReceiver.class.getSimpleName(), newLocation.getLongitude() + "::" + session.longitude);
		// Only the listed types add a status line; any other type adds none and goes straight on
		// to the description.
		if (newLocation.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\ngps定位成功");
		} else if (newLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\n addr : ");
			sb.append(newLocation.getAddrStr());
			sb.append("\n 网络定位成功 ");
		} else if (newLocation.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\n 离线定位成功，离线定位结果也是有效的");
		} else if (newLocation.getLocType() == BDLocation.TypeServerError) {
			sb.append("\n服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (newLocation.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\n网络不同导致定位失败，请检查网络是否通畅");
		} else if (newLocation.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\n无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		sb.append("\n位置语义化信息 : ");
		sb.append(newLocation.getLocationDescribe());
		List<Poi> list = newLocation.getPoiList();
		// The POI list can be null, in which case its size and entries are left out of the log.
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
			}
		}
		Logger.logInfo(LocationReceiver.class.getSimpleName(),sb.toString());
	}

}
