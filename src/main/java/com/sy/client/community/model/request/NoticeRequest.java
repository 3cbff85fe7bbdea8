/*
 * Requests the community notice list page by page, and the details of a single notice, both from
 * the community server in the session's communityInfo. Each method returns -1 without sending when
 * no user is logged in. Otherwise it computes a date-based accessKey inline and returns 0 after
 * handing the GET to httpUtils.
 */
package com.sy.client.community.model.request;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;

import java.util.Calendar;

public class NoticeRequest extends ResponseUtils {

	
    /**
     * 获取通知列表
     * 
     * @return
     */
    public static int getNoticeList(int Yeshu, int number, int xiaoqu, RequestCallBack<String> callback) {
    	RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(calendar.DATE);
		int month = calendar.get(calendar.MONTH);
		// Calendar.MONTH counts from zero, so the key is the square of day plus month number. On
		// the 5th of March, DATE is 5 and MONTH is 2, giving (5 + 2 + 1)² = 64. The key changes at
		// midnight in the device's default time zone.
		String accessKey = (day + month + 1) * (day + month + 1) + "";
		params.addQueryStringParameter("accessKey", accessKey);
		params.addQueryStringParameter("Yeshu", Yeshu + "");
		params.addQueryStringParameter("number", number + "");
		params.addQueryStringParameter("xiaoquID", xiaoqu + "");
		String url = "http://" + userSession.communityInfo.serverip + ":" + userSession.communityInfo.serverport +
	    		"/apis/GetCenterGonggaoNotice"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
    }
    
    /**
     * 获取通知详情
     * 
     * @param CommunityServiceId 获取通知详情
     * @param xiaoqu
     * @param callback
     * @return
     */
    public static int getNoticeInfo(int CommunityServiceId, String xiaoqu, RequestCallBack<String> callback) {
    	RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(calendar.DATE);
		int month = calendar.get(calendar.MONTH);
		// Repeats the key computation from getNoticeList, so a change to one has to be made in the
		// other as well.
		String accessKey = (day + month + 1) * (day + month + 1) + "";
		params.addQueryStringParameter("accessKey", accessKey);
		params.addQueryStringParameter("CommunityServiceId", CommunityServiceId + "");
		// xiaoqu arrives as a String here but as an int in getNoticeList; both are sent as text
		// under xiaoquID.
		params.addQueryStringParameter("xiaoquID", xiaoqu + "");
		String url = "http://" + userSession.communityInfo.serverip + ":" + userSession.communityInfo.serverport +
	    		"/apis/GetCenterGonggaoInfo"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;    	
    }
	
}
