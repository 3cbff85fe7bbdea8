/*
 * Sends GET requests to the /syWebserver/syAPI endpoint to find agents inside a map rectangle,
 * call one, or rate one. Each method fills the shared static session when needed and sends nothing
 * if that session has no loginBean. Otherwise it adds the iportype action, userid and accessKey,
 * builds the host and port from loginBean, logs the full URL, and passes the request and the
 * caller's callback to the inherited httpUtils. A return of 0 only means the request was handed
 * off; the reply comes through the callback.
 */
package com.sy.client.home.model.rent;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.UserSession;
import com.sy.client.home.controller.fragment.HomeFragment;
import com.sy.client.util.Logger;
import com.sy.client.util.UrlUtils;

public class AgentApi extends ResponseUtils {

	/**
	 * All three methods share this session. It is filled from BaseApplication.getSession() by the
	 * first call that finds it null and is reused unchanged after that, so every later call reads
	 * phone, accessKey, location and loginBean from that same object.
	 */
	private static UserSession user;

	/**
	 * 获取指定区域的经纪人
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
	public static int listAgentsByMap(int tuxiangJi, int roomType,
			double poiLeftTopX, double poiLeftTopY, double poiRightTopX,
			double poiRightTopY, double poiLeftbottmX, double poiLeftbottmY,
			double poiRightbottmX, double poiRightbottmpY,
			RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (user == null) {
			user = BaseApplication.getSession();
		}
		// This check runs before any parameter is added, so a caller without login data gets -1
		// and nothing is sent. In that case this method never invokes the callback, so callers
		// must test for -1 themselves.
		if (user.loginBean == null) {
			return -1;
		}
		String action = "JavaAppGetJingjirenlistByDituXY09105";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", user.phone);
		params.addQueryStringParameter("accessKey", user.accessKey);
		// A zero level leaves TuxiangJi out entirely instead of sending 0, while roomtype and the
		// eight corner coordinates are always sent.
		if (tuxiangJi != 0) {
			params.addQueryStringParameter("TuxiangJi", "" + tuxiangJi);
		}
		params.addQueryStringParameter("roomtype", roomType + "");
		// Doubles go out in Java's string form: 116.397 becomes "116.397", but 0.0001 becomes
		// "1.0E-4".
		params.addQueryStringParameter("PoiLeftTopX", poiLeftTopX + "");
		params.addQueryStringParameter("PoiLeftTopY", poiLeftTopY + "");
		params.addQueryStringParameter("PoiRightTopX", poiRightTopX + "");
		params.addQueryStringParameter("PoiRightTopY", poiRightTopY + "");
		params.addQueryStringParameter("PoiLeftbottmX", poiLeftbottmX + "");
		params.addQueryStringParameter("PoiLeftbottmY", poiLeftbottmY + "");
		params.addQueryStringParameter("PoiRightbottmX", poiRightbottmX + "");
		params.addQueryStringParameter("PoiRightbottmpY", poiRightbottmpY + "");

		// Adds a parameter whose name is a number and whose value is empty. The number changes
		// every 3000 ms and wraps at 1000; for example, 7,500,000 ms gives 2500 and then 500, so
		// requests more than three seconds apart get different query strings.
		long timeStamp = System.currentTimeMillis() / 3000 % 1000;
		params.addQueryStringParameter(timeStamp + "", "");
		String url = "http://" + user.loginBean.javaServerIP + ":"
				+ user.loginBean.javaPort + "/syWebserver/syAPI";

		Logger.logDebug(HomeFragment.class.getSimpleName(),
				UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

	/**
	 * 呼叫经纪人
	 * 
	 * @param roomType
	 * @param state
	 * @param lianjiedanId
	 * @param callback
	 * @return
	 */
	public static int callAgent(int roomType, int state, int lianjiedanId,
			RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (user == null) {
			user = BaseApplication.getSession();
		}
		if (user.loginBean == null) {
			return -1;
		}
		String action = "JavaAppHujiaoJingjirenByDituXY09106";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", user.phone);
		params.addQueryStringParameter("accessKey", user.accessKey);
		// The caller's position comes from the session, with latitude sent as Poix and longitude
		// as Poiy.
		params.addQueryStringParameter("Poix", user.latitude + "");
		params.addQueryStringParameter("Poiy", user.longitude + "");
		params.addQueryStringParameter("roomtype", roomType + "");
		params.addQueryStringParameter("State", state + "");
		params.addQueryStringParameter("LianjiedanID", lianjiedanId + "");

		// This is the same empty-valued numeric parameter, but it is taken straight from the
		// millisecond count modulo 999. For example, 10,000 ms gives 10, so the name stays in
		// 0..998 and changes every millisecond.
		long timeStamp = System.currentTimeMillis() % 999;
		params.addQueryStringParameter(timeStamp + "", "");
		String url = "http://" + user.loginBean.javaServerIP + ":"
				+ user.loginBean.javaPort + "/syWebserver/syAPI";

		Logger.logDebug(HomeFragment.class.getSimpleName(),
				UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

	/**
	 * 评价经纪人
	 * @param lianjiedanId
	 * @param score
	 * @param description
	 * @param callback
	 * @return
	 */
	public static int rateAgent(int lianjiedanId, int score, String description, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (user == null) {
			user = BaseApplication.getSession();
		}
		if (user.loginBean == null) {
			return -1;
		}
		String action = "JavaAppPingfenJingjirenHulian09107";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", user.phone);
		params.addQueryStringParameter("accessKey", user.accessKey);
		params.addQueryStringParameter("LianjiedanID", lianjiedanId + "");
		params.addQueryStringParameter("Pingfen", score + "");
		// Concatenating with "" turns a null description into the text "null". No numeric
		// parameter is added in this method.
		params.addQueryStringParameter("Shuoming", description + "");

		String url = "http://" + user.loginBean.javaServerIP + ":"
				+ user.loginBean.javaPort + "/syWebserver/syAPI";

		Logger.logDebug(HomeFragment.class.getSimpleName(),
				UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

}
