/*
 * Sets a new password for a phone number once its SMS code is supplied, sending all three as GET
 * query parameters; it needs no login session, and success or failure is reported only to the
 * callback.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class ResetPasswordApi extends ResponseUtils
{
    public static void resetPassword(String phone, String smsCode, String password, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");

        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("smsqueren", smsCode);
        params.addQueryStringParameter("new_password", password);

        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.smsModifyPasswordUrl, params, callBack);
    }
}
