/*
 * Handles the reply to the friend-link request for FriendLinkActivity. On an accepted result it
 * parses the JSON into ReturnFriendLink and loads its www address into the activity's web view.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnFriendLink;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;

class FriendLinkCallback extends RequestCallBack<String> {

    final FriendLinkActivity activity;

    FriendLinkCallback(FriendLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.logDebug(FriendLinkActivity.class.getSimpleName(), s);
        // On failure nothing is loaded; the error is logged and the network error is shown.
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(FriendLinkActivity.class.getSimpleName(), responseInfo.result);
        // A rejected result is only logged: no message appears, and the web view keeps what it
        // had.
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnFriendLink link = JsonUtils.fromJson(responseInfo.result, ReturnFriendLink.class);
            activity.webView.loadUrl(link.www);
        }
    }

}
