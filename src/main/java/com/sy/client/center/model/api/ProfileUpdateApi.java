/*
 * Sends a partial profile update in which only the fields given as non-empty strings are added to
 * the query, so a null or empty argument is simply left out of the request, as when the avatar
 * flow passes only the image MD5.
 */
package com.sy.client.center.model.api;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class ProfileUpdateApi extends ResponseUtils
{
    public static int updateProfile(String username, String shenfenzheng, String sex, String imgMd5, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        if(userSession.loginBean == null)
        {
            return -1;
        }
        // 更改资料
        params.addQueryStringParameter("userid", userSession.loginBean.userid);
        params.addQueryStringParameter("accessKey", userSession.accessKey);
        // TextUtils.isEmpty treats null and "" alike, so neither adds a parameter; a call with
        // every field empty still sends userid and accessKey alone.
        if (!TextUtils.isEmpty(username)) {
            params.addQueryStringParameter("Name", username);
        }
        if (!TextUtils.isEmpty(shenfenzheng)) {
            params.addQueryStringParameter("Shenfenzheng", shenfenzheng);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.addQueryStringParameter("Sex", sex);
        }
        if (!TextUtils.isEmpty(imgMd5)) {
            params.addQueryStringParameter("ImgMD5", imgMd5);
        }

        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.modifyUserInfoV2Url, params, callBack);
        return 0;
    }
}
