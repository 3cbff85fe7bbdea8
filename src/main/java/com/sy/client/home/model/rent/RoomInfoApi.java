/*
 * Requests one room's details by id from the syAPI endpoint, using the inherited userSession and
 * httpUtils. It returns -1 without sending anything when loginBean is null, and otherwise returns
 * 0 once the GET has been handed off with the callback that receives the reply.
 */
package com.sy.client.home.model.rent;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.controller.activity.HouseDescActivity;
import com.sy.client.util.Logger;
import com.sy.client.util.UrlUtils;

public class RoomInfoApi extends ResponseUtils {
	/**
	 * 获取房间信息
	 * 
	 * @param roomId
	 * @param callback
	 * @return
	 */
	public static int getRoomInfo(int roomId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		// There is no lazy lookup here as in AgentApi, so the inherited userSession must already
		// be set before this is called.
		if (userSession.loginBean == null) {
			return -1;
		}
		String action = "JavaAppGetRoomInfoByRoomID09104";
		params.addQueryStringParameter("iportype", action);
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		params.addQueryStringParameter("roomid", roomId + "");
		String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort
				+ "/syWebserver/syAPI";
		Logger.logDebug(HouseDescActivity.class.getSimpleName(), UrlUtils.appendQueryParams(url, params));
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

}
