/*
 * Builds the repair requests: a paged list of repair orders and the submission of one repair order
 * with its text and picture data. Both return -1 without sending when no user is logged in.
 * Otherwise they send a GET to the community server named in the session's communityInfo and
 * return 0, and the reply is delivered to the callback.
 */
package com.sy.client.community.model.request;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sy.client.base.ResponseUtils;

/**
 * 保修
 * 
 */
public class GuaranteeRequest extends ResponseUtils {

	/**
	 * 获取保修单列表
	 * 
	 * @param Yeshu
	 * @param number
	 * @param xiaoqu
	 * @return
	 */
	public static int getGuaranteeList(int Yeshu, int number, int xiaoqu, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		// accessKey comes from ResponseUtils.getDateSquareString, not from the session's accessKey
		// that the community setting requests use.
		params.addQueryStringParameter("accessKey", getDateSquareString());
		params.addQueryStringParameter("Yeshu", Yeshu + "");
		params.addQueryStringParameter("number", number + "");
		params.addQueryStringParameter("xiaoquID", xiaoqu + "");
		// Host and port are read from communityInfo, so it must already be set when this is
		// called.
		String url = "http://" + userSession.communityInfo.serverip + ":" + userSession.communityInfo.serverport +
	    		"/apis/GetCenterGuaranteelist"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}
	
	
	/**
	 * 保修提交
	 * 
	 * @param xiaoquId
	 * @param jiekouState
	 * @param guaranteeId
	 * @param pmContent
	 * @param picturesType
	 * @param md5
	 * @param data
	 * @param Pushtitle
	 * @return
	 */
	public static int submitGuarantee(int xiaoquId, int jiekouState, int guaranteeId, String pmContent, int picturesType,
			String md5, String data, String Pushtitle, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams("UTF-8");
		if (userSession.userInfo == null) {
			return -1;
		}
		params.addQueryStringParameter("userphone", userSession.phone);
		params.addQueryStringParameter("accessKey", getDateSquareString());
		params.addQueryStringParameter("xiaoquID", xiaoquId + "");
		params.addQueryStringParameter("jiekouState", jiekouState + "");
		params.addQueryStringParameter("guaranteeid", guaranteeId + "");
		// The String arguments are concatenated with "", so a null argument is sent as the text
		// "null" instead of being left out.
		params.addQueryStringParameter("pmContent", pmContent + "");
		params.addQueryStringParameter("picturesType", picturesType + "");
		params.addQueryStringParameter("md5", md5 + "");
		params.addQueryStringParameter("data", data + "");
		params.addQueryStringParameter("Pushtitle", Pushtitle + "");
		// Every field, data included, travels in the query string of a GET, like the list request
		// above.
		String url = "http://" + userSession.communityInfo.serverip + ":" + userSession.communityInfo.serverport +
	    		"/apis/JiekouCenterGuarantee"; 
		httpUtils.send(HttpMethod.GET, url, params, callback);
		return 0;
	}
	
	
}
