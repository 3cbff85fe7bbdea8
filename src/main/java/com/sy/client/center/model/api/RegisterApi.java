/*
 * Sends a new-account registration with the phone number, its SMS confirmation code, the password
 * and the name; unlike the session-bound calls it needs no login reply and returns nothing, so the
 * result is known only through the callback.
 */
package com.sy.client.center.model.api;

import android.os.Build;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class RegisterApi extends ResponseUtils
{
    public static void register(String phone, String smsCode, String password, String name, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");

        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("smsqueren", smsCode);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("phonetype", "1");
        // Adds the device model, with phonetype fixed at 1, in the same way the login request
        // does.
        params.addQueryStringParameter("Phonenote", Build.MODEL);
        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.registerUrl, params, callBack);
    }
}
