/*
 * Sends the logout request for the current session, identifying the user by the userid and access
 * key from the login reply; returns -1 without sending when there is no login reply and 0 once the
 * GET is queued, with the outcome delivered to the callback.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class AuthApi extends ResponseUtils
{
    public static int logout(RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
        if(userSession.loginBean == null)
        {
            return -1;
        }
        params.addQueryStringParameter("userid", userSession.loginBean.userid);
        params.addQueryStringParameter("accessKey", userSession.loginBean.ulaccesskey + "");

        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.logoutUrl, params, callBack);
        return 0;
    }
}
