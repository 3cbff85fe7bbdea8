/*
 * Builds and sends account-related GET requests using the shared userSession and httpUtils
 * inherited from ResponseUtils. Push-channel registration goes to the per-user Java server named
 * in the login reply, location updates go to the fixed keep-alive endpoint, and login goes to the
 * fixed login endpoint. Methods that need a session return -1 when loginBean is null and 0 once
 * the request is handed to httpUtils; the server's answer arrives only through the callback.
 */
package com.sy.client.center.model.api;

import android.os.Build;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;
import com.sy.client.common.BaiduPushReceiver;
import com.sy.client.util.Logger;

public class AccountApi extends ResponseUtils
{
    public static int addPushChannel(String channelId, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");

        if(userSession.loginBean == null)
        {
            return -1;
        }
        params.addQueryStringParameter("iportype", "JavaAddTuisongChannelIDInfo09409");
        params.addQueryStringParameter("userid", userSession.phone);
        params.addQueryStringParameter("accessKey", userSession.accessKey + "");
        params.addQueryStringParameter("ChannelID", channelId);
        params.addQueryStringParameter("loginusertype", "0");

        // Host and port come from the login reply, so this call only works after loginBean has
        // been filled.
        String url = "http://" + userSession.loginBean.javaServerIP + ":" + userSession.loginBean.javaPort + "/syWebserver/syAPI";
        Logger.logDebug(BaiduPushReceiver.class.getSimpleName(), url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        return 0;
    }

    public static int updateLocation(String poix, String poiy, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        if (userSession.loginBean == null) {
            return -1;
        }
        params.addQueryStringParameter("userid", userSession.phone);
        // Unlike addPushChannel, this reads the access key from the login reply rather than from
        // the session's accessKey field.
        params.addQueryStringParameter("accessKey", userSession.loginBean.ulaccesskey + "");
        params.addQueryStringParameter("Poix", poix);
        params.addQueryStringParameter("Poiy", poiy);
        // Adds a parameter with an empty value whose name changes every three seconds and cycles
        // through 0–999, so requests sent a few seconds apart carry different query strings; at
        // 7,500,000 ms this gives 7500000 / 3000 = 2500, and 2500 % 1000 = 500.
        params.addQueryStringParameter(System.currentTimeMillis() / 3000 % 1000 + "", "");
    
        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.keepAliveUrl, params, callBack);
        return 0;
    }

    public static void login(String phone, String type, String password, String poix, String poiy, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");

        params.addQueryStringParameter("Phone", phone);
        params.addQueryStringParameter("logintype", type);
        params.addQueryStringParameter("Poix", poix);
        params.addQueryStringParameter("Poiy", poiy);
        params.addQueryStringParameter("Pswd", password);
        params.addQueryStringParameter("phonetype", "1");
        params.addQueryStringParameter("Phonenote", Build.MODEL);
        params.addQueryStringParameter("loginusertype", "0");

        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.loginUrl, params, callBack);
    }
}
