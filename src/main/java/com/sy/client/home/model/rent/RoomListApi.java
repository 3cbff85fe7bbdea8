/*
 * Three room-listing queries go to the same syAPI endpoint: by property with paging and filters,
 * by map rectangle with an optional level, and by map rectangle with paging and filters. Each
 * reads userSession and returns -1 with nothing sent when loginBean is null. Otherwise it adds the
 * iportype action, userid and accessKey, logs the full URL, sends a GET whose reply goes to the
 * callback, and returns 0. None of them adds the empty-valued numeric parameter that AgentApi
 * uses.
 */
package com.sy.client.home.model.rent;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.controller.fragment.HomeFragment;
import com.sy.client.util.Logger;
import com.sy.client.util.UrlUtils;

public class RoomListApi extends ResponseUtils {
	/**
	 * 列出某个小区的房间列表
	 * 
	 * @param propertyId
	 *            指定小区ID
	 * @param roomType
	 *            房间类型
	 * @param pageNow
	 *            当前页码
	 * @param roomHuxing
	 *            房间户型
	 * @param roomZhujin
	 * @param callback
	 * @return
	 */
	public static int listRooms(int propertyId, int roomType, int pageNow, int roomHuxing, int roomZhujin,
	                            RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");

		// Every method here reads the inherited userSession directly and never falls back to the
		// application session.
		if (userSession.loginBean == null) {
			return -1;
		}
		String action = "JavaAppGetRoomList09102";

		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		// Filter and page values are sent as they are, even when 0; for example, pageNow 2 becomes
		// PageNow=2. The code gives 0 no special handling here.
		params.addQueryStringParameter("PropertyId", propertyId + "");
		params.addQueryStringParameter("roomtype", roomType + "");
		params.addQueryStringParameter("PageNow", pageNow + "");
		params.addQueryStringParameter("roomhuxing", roomHuxing + "");
		params.addQueryStringParameter("roomZhujin", roomZhujin + "");


		String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort
				+ "/syWebserver/syAPI";

		Logger.logDebug(HouseRentListActivity.class.getSimpleName(), UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

	/**
	 * 列出指定区域内的房间列表在指定的范围内
	 * 
	 * @param tuxiangJi
	 *            图像级别
	 * @param roomType
	 *            房间类型
	 * @param poiLeftTopX
	 *            画面左上角点经纬度
	 * @param poiLeftTopY
	 * @param poiRightTopX
	 *            画面右上角点经纬度
	 * @param poiRightTopY
	 * @param poiLeftbottmX
	 *            画面左下角点经纬度
	 * @param poiLeftbottmY
	 * @param poiRightbottmX
	 *            画面右下角点经纬度
	 * @param poiRightbottmpY
	 * @param callback
	 * @return
	 */
	public static int listRoomsByMap(int tuxiangJi, int roomType, double poiLeftTopX, double poiLeftTopY,
	                                 double poiRightTopX, double poiRightTopY, double poiLeftbottmX, double poiLeftbottmY,
	                                 double poiRightbottmX, double poiRightbottmpY, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");

		if (userSession.loginBean == null) {
			return -1;
		}
		String action = "JavaAppGetRoomlistByDituXY09103";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		// As in AgentApi.listAgentsByMap, a level of 0 leaves TuxiangJi out, so the request
		// carries no level at all.
		if (tuxiangJi != 0) {
			params.addQueryStringParameter("TuxiangJi", tuxiangJi + "");
		}
		params.addQueryStringParameter("roomtype", roomType + "");
		params.addQueryStringParameter("PoiLeftTopX", poiLeftTopX + "");
		params.addQueryStringParameter("PoiLeftTopY", poiLeftTopY + "");
		params.addQueryStringParameter("PoiRightTopX", poiRightTopX + "");
		params.addQueryStringParameter("PoiRightTopY", poiRightTopY + "");
		params.addQueryStringParameter("PoiLeftbottmX", poiLeftbottmX + "");
		params.addQueryStringParameter("PoiLeftbottmY", poiLeftbottmY + "");
		params.addQueryStringParameter("PoiRightbottmX", poiRightbottmX + "");
		params.addQueryStringParameter("PoiRightbottmpY", poiRightbottmpY + "");

		// The host and port are read from loginBean on each call, so a changed loginBean takes
		// effect on the next request.
		String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort
				+ "/syWebserver/syAPI";

		// This one is logged under the HomeFragment tag, while the other two methods here use
		// HouseRentListActivity.
		Logger.logDebug(HomeFragment.class.getSimpleName(), UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}


	/**
	 * 分页列出地图范围内的房间列表
	 */
	public static int listRoomsInArea(int roomType,
	                                  double poiLeftTopX, double poiLeftTopY, double poiRightTopX,
	                                  double poiRightTopY, double poiLeftbottmX, double poiLeftbottmY,
	                                  double poiRightbottmX, double poiRightbottmpY,int pageNow, int roomHuxing,
	                                  int roomZhujin,RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");

		if (userSession.loginBean == null) {
			return -1;
		}
		// This query combines the other two: it sends the eight corner coordinates of
		// listRoomsByMap together with the PageNow, roomhuxing and roomZhujin filters of
		// listRooms, but never sends TuxiangJi.
		String action = "JavaAppGetRoomListByDituPoixy09109";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		params.addQueryStringParameter("roomtype", roomType + "");
		params.addQueryStringParameter("PoiLeftTopX", poiLeftTopX + "");
		params.addQueryStringParameter("PoiLeftTopY", poiLeftTopY + "");
		params.addQueryStringParameter("PoiRightTopX", poiRightTopX + "");
		params.addQueryStringParameter("PoiRightTopY", poiRightTopY + "");
		params.addQueryStringParameter("PoiLeftbottmX", poiLeftbottmX + "");
		params.addQueryStringParameter("PoiLeftbottmY", poiLeftbottmY + "");
		params.addQueryStringParameter("PoiRightbottmX", poiRightbottmX + "");
		params.addQueryStringParameter("PoiRightbottmpY", poiRightbottmpY + "");
		// pageNow is passed through unchanged, so the caller has to track which page to request
		// next.
		params.addQueryStringParameter("PageNow", pageNow + "");
		params.addQueryStringParameter("roomhuxing", roomHuxing + "");
		params.addQueryStringParameter("roomZhujin", roomZhujin + "");

		String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort
				+ "/syWebserver/syAPI";

		Logger.logDebug(HouseRentListActivity.class.getSimpleName(), UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

}
