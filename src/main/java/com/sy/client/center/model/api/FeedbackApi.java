/*
 * Sends the user's feedback text to the per-user Java server as a GET query, returning -1 without
 * sending when there is no login reply and 0 once queued.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.controller.activity.FeedbackActivity;
import com.sy.client.util.Logger;

public class FeedbackApi extends ResponseUtils
{
    public static int sendFeedback(String content, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        if(userSession.loginBean == null)
        {
            return -1;
        }
        params.addQueryStringParameter("iportype", "JavaAppAddFankuiInfo09201");
        params.addQueryStringParameter("userid", userSession.loginBean.userid);
        params.addQueryStringParameter("accessKey", userSession.accessKey);
        // The feedback type is always 1 for this call; the text goes into fankuiValue exactly as
        // given.
        params.addQueryStringParameter("fankuitype", "1");
        params.addQueryStringParameter("fankuiValue", content);
    
        Logger.logDebug(FeedbackActivity.class.getSimpleName(), "sendFeedback");
    
        // Built from the login reply's Java server address, like the other iportype-based calls.
        String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort + "/syWebserver/syAPI";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        return 0;
    }
}
