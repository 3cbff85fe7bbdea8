/*
 * Builds the billing GET requests and sends them through the shared httpUtils. Each method returns
 * -1 without sending anything when no user is logged in, and returns 0 once the request is handed
 * over; the reply arrives only through the callback. The notice list goes to the community server
 * taken from the session's communityInfo, while the detail request goes to the rent server taken
 * from loginBean.
 */
package com.sy.client.community.model.request;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;

public class BillingRequest extends ResponseUtils{

	/**
	 * 
	 * 获取zhangdan信息
	 * 
	 * @param Yeshu
	 * @param number
	 * @param xiaoqu
	 * @param callback
	 * @return
	 */
	public static int getZhangdanNotice(int Yeshu, int number, int xiaoqu, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		// On -1 the callback is never called, so the caller has to act on the return code itself.
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		params.addQueryStringParameter("accessKey", getDateSquareString());
		params.addQueryStringParameter("Yeshu", "" + Yeshu);
		params.addQueryStringParameter("number", "" + number);
		params.addQueryStringParameter("xiaoquID", "" + xiaoqu);
		// Host and port come from userSession.communityInfo, so the community info must be loaded
		// before this is called; CommunityFragment fetches it on start.
		String url = "http://" + userSession.communityInfo.serverip + ":" + userSession.communityInfo.serverport +
	    		"/apis/GetCenterZhangdanNotice"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}
	
	/**
	 * 获取通知信息和已付信息
	 * 
	 * @param TuisongID
	 * @param zhangdanId
	 * @param Zhangdantype
	 * @param xiaoqu
	 * @param callback
	 * @return
	 */
	public static int getZhangdanInfo(int TuisongID, int zhangdanId, int Zhangdantype, 
		String xiaoqu, RequestCallBack<String> callback) {
	    RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		params.addQueryStringParameter("accessKey", getDateSquareString());
		params.addQueryStringParameter("TuisongID", "" + TuisongID);
		params.addQueryStringParameter("zhangdanId", "" + zhangdanId);
		params.addQueryStringParameter("Zhangdantype", "" + Zhangdantype);
		params.addQueryStringParameter("xiaoquID", "" + xiaoqu);
		// Unlike getZhangdanNotice, this URL uses loginBean's rentseverIP and rentPort, so it does
		// not depend on communityInfo being loaded.
		String url = "http://" + userSession.loginBean.rentseverIP + ":" + userSession.loginBean.rentPort +
	    		"/apis/GetCenterZhangdanInfo"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}
	
}
