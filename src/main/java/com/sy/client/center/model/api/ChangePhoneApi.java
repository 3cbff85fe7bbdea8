/*
 * Sends a request to move the account from one phone number to another, carrying an SMS
 * confirmation code for each number along with the session's userid and access key.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.ApiEndpoints;

public class ChangePhoneApi extends ResponseUtils
{
    public static int changePhone(String oldPhone, String oldCode, String newPhone, String newCode, RequestCallBack<String> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
    
        // Returns -1 before any parameter is added when there is no login reply; 0 only means the
        // request was queued, not that the change went through.
        if(userSession.loginBean == null)
        {
            return -1;
        }
        params.addQueryStringParameter("userid", userSession.loginBean.userid);
        params.addQueryStringParameter("accessKey", userSession.accessKey);
        params.addQueryStringParameter("oldphonenum", oldPhone);
        params.addQueryStringParameter("oldsmsqueren", oldCode);
        params.addQueryStringParameter("newphonenum", newPhone);
        params.addQueryStringParameter("Newsmsqueren", newCode);
    
        httpUtils.send(HttpRequest.HttpMethod.GET, ApiEndpoints.modifyPhoneNumUrl, params, callBack);
        return 0;
    }
}
