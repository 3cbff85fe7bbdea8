/*
 * Requests one page of the user's contact history from the per-user Java server, choosing the
 * operation by the iportype value and the page by Yeshu.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.controller.activity.ContactActivity;
import com.sy.client.util.Logger;

public class ContactHistoryApi extends ResponseUtils
{
    public static int loadHistory(int currentPage, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        if(userSession.loginBean == null)
        {
            return -1;
        }
        params.addQueryStringParameter("iportype", "JavaAppKehuGetJingjirenHulianHistory09108");
        // This call identifies the user by phone number, while the profile and feedback calls send
        // loginBean.userid.
        params.addQueryStringParameter("userid", userSession.phone);
        params.addQueryStringParameter("accessKey", userSession.accessKey);
        params.addQueryStringParameter("Yeshu", currentPage + "");
    
        // Host and port come from the login reply, which is why loginBean must be present before
        // sending.
        String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort + "/syWebserver/syAPI";
        Logger.logDebug(ContactActivity.class.getSimpleName(), url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        return 0;
    }
}
