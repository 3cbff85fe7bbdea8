/*
 * Requests one page of the user's room history of a given type from the per-user Java server,
 * returning -1 without a login reply and 0 once queued.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.controller.activity.HouseRecordActivity;
import com.sy.client.util.Logger;

public class RoomHistoryApi extends ResponseUtils
{
    public static int loadRoomHistory(int roomType, int currentPage, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        if(userSession.loginBean == null)
        {
            return -1;
        }
        // 加载历史房源记录
        params.addQueryStringParameter("iportype", "JavaAppGetRoomHistory09101");
        params.addQueryStringParameter("userid", userSession.phone);
        params.addQueryStringParameter("accessKey", userSession.accessKey);
        // Page number and room type are passed through unchanged as decimal text; for example,
        // page 2 becomes "2".
        params.addQueryStringParameter("PageNow", currentPage + "");
        params.addQueryStringParameter("roomtype", roomType + "");
    
        // The address comes from the login reply, as in the other iportype-based calls.
        String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort + "/syWebserver/syAPI";
        Logger.logDebug(HouseRecordActivity.class.getSimpleName(), url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        return 0;
    }
}
