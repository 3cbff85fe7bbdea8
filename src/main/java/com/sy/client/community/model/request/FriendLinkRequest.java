/*
 * Requests a friend link by id from the server address and port in the session's loginBean. It
 * returns -1 without sending when no user is logged in, and 0 after handing the GET to httpUtils.
 */
package com.sy.client.community.model.request;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;

public class FriendLinkRequest extends ResponseUtils {
	/**
	 * 获取友情链接
	 * 
	 * @param friendId
	 * @return
	 */
	public static int getFriendLink(int friendId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		params.addQueryStringParameter("FriendID", "" + friendId);
		// The URL uses loginBean's CServerIP and CPort, so this request does not depend on
		// communityInfo being loaded.
		String url = "http://" + userSession.loginBean.CServerIP + ":" + userSession.loginBean.CPort +
	    		"/apis/GetFriendLink"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}

}
