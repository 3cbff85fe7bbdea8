/*
 * Sends the community settings requests: setting the default or followed community, reading the
 * community info, and reading or binding the linked account. Each method returns -1 without
 * sending when no user is logged in. Otherwise it hands a GET to httpUtils and returns 0, and the
 * result arrives only through the callback. Three of the methods choose their URL from the
 * session: a fixed ApiEndpoints address while communityInfo is unknown, and the community's own
 * serverip on port 6588 after that. getCommunityInfo always uses the fixed endpoint, since its
 * response is what fills communityInfo.
 */
package com.sy.client.community.model.request;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;
import com.sy.client.community.controller.activity.CommSettingActivity;
import com.sy.client.util.Logger;

public class CommunitySettingRequest extends ResponseUtils {
	/**
	 * 
	 * 设置默认小区
	 * 
	 * @param community
	 * @param buildings
	 * @param callback
	 * @return 
	 */
	public static int setDefaultCommunity(int community, int buildings, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		// Identifies the user by loginBean.userid, while getCommunityInfo and getBindManagement
		// send the phone number under the same "userid" key.
		params.addQueryStringParameter("userid", userSession.loginBean.userid);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		params.addQueryStringParameter("Xiaoquid", community + "");
		params.addQueryStringParameter("Bquxiao", buildings + "");
		
		String url;
		// With no community info there is no community server address yet, so the request falls
		// back to the common endpoint.
		if (userSession.communityInfo == null) {
			url = ApiEndpoints.setDefaultCommunityUrl;
		} else {
			url = "http://" + userSession.communityInfo.serverip + ":6588" +
		    		"/apis/SetMorenXiaoqu"; 
		}
		
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}
	
	/**
	 * 
	 * 关注或取消关注小区：SetMorenXiaoqu 的 Bquxiao 为 1 关注，2 取消关注
	 * 
	 * @param xiaoquId
	 * @param follow
	 * @param callback
	 * @return
	 */
	public static int changeFollow(int xiaoquId, int follow, RequestCallBack<String> callback) {
		// follow is passed straight through as the Bquxiao value, so changing the follow state
		// sends the same request as setting the default community.
		return setDefaultCommunity(xiaoquId, follow, callback);
	}
	
	  /**
     * 
     * 获取社区信息
     * 
     * @param communityId
     * @param callback
     * @return
     */
    public static int getCommunityInfo(int communityId, RequestCallBack<String> callback) {
    	RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userid", userSession.phone);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		// CommunityFragment calls this with 0 as the community id.
		params.addQueryStringParameter("Xiaoquid", communityId + "");
		httpUtils.send(HttpMethod.GET, ApiEndpoints.getDefaultCommunityUrl, params, callback);
		return 0;
    }
    
    public static int getBindManagement(RequestCallBack<String> callback) {
    	RequestParams params = new RequestParams("UTF-8");
    	if (userSession.userInfo == null) {
    		return -1;
    	}
    	params.addQueryStringParameter("userid", userSession.phone);
    	params.addQueryStringParameter("accessKey", userSession.accessKey);
    	
    	String url;
		if (userSession.communityInfo == null) {
			url = ApiEndpoints.getBindManagementUrl;
		} else {
			url = "http://" + userSession.communityInfo.serverip + ":6588" +
		    		"/apis/GetUseBindManagement"; 
		}
		// The chosen URL is logged under the CommSettingActivity tag, which shows which of the two
		// branches was taken.
		Logger.logDebug(CommSettingActivity.class.getSimpleName(), url);
		httpUtils.send(HttpMethod.GET, url, params, callback);
    	return 0;
    }
    
    public static int bindUser(String guanxiUserId, RequestCallBack<String> callback) {
    	RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userid", userSession.loginBean.userid);
		params.addQueryStringParameter("accessKey", userSession.accessKey);
		params.addQueryStringParameter("guanxiuserid", guanxiUserId);
		
		String url;
		if (userSession.communityInfo == null) {
			url = ApiEndpoints.bindUserUrl;
		} else {
			url = "http://" + userSession.communityInfo.serverip + ":6588" +
		    		"/apis/BingUser"; 
		}
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
    }
}
