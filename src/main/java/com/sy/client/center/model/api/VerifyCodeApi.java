/*
 * Asks the SMS endpoint to text a code to a phone. The three methods differ only in the renzheng
 * value they send (1, 0 or 2) and in which HttpUtils carries the request. None of them needs a
 * login session or returns a status.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class VerifyCodeApi extends ResponseUtils
{
    public static void sendVerifyCode(String phone, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");

        // 发送验证码
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("renzheng", "1");
        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.smsAuthUrl, params, callBack);
    }

    public static void sendPlainCode(String phone, RequestCallBack<String> callBack)
    {
        // A fresh HttpUtils is created on each call here and in sendRecoveryCode, instead of the
        // shared httpUtils that sendVerifyCode uses.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");

        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("renzheng", "0");
        utils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.smsAuthUrl, params, callBack);
    }

    public static void sendRecoveryCode(String phone, RequestCallBack<String> callback)
    {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");

        // 发送验证码
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("renzheng", "2");
        utils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.smsAuthUrl, params, callback);
    }
}
