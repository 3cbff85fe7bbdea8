/*
 * Handles the server reply to a request that adds a community link on the settings screen. A
 * network failure logs the message and shows the generic network error. An OK reply is parsed, and
 * if the activity already holds a parsed link-list reply, the callback builds a new row from the
 * returned user name and id. It appends that row to the activity's shared communities list and
 * refreshes the adapter. The server's message is toasted after every reply that reaches onSuccess,
 * OK or not.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnAddLinkCommunity;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class AddLinkCommunityCallback extends RequestCallBack<String> {

    final CommSettingActivity commSettingActivity;

    AddLinkCommunityCallback(CommSettingActivity commSettingActivity) {
        this.commSettingActivity = commSettingActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), responseInfo.result);
        String res = responseInfo.result;

        if (ResponseUtils.isResultOk(res)) {
            ReturnAddLinkCommunity rc = JsonUtils.fromJson(res, ReturnAddLinkCommunity.class);
            // 添加一行
            if (commSettingActivity.linkInfo != null) {
                // CommunityInfo is an inner class, so an enclosing ReturnGetLinkCommunity instance
                // is needed to create it. linkInfo supplies that instance, which is why the row is
                // only added when linkInfo is set.
                ReturnGetLinkCommunity.CommunityInfo ci = commSettingActivity.linkInfo.new CommunityInfo();
                ci.username = rc.usresult.Guanxiusername;
                // The id arrives as text and is trimmed before parsing; a non-numeric value makes
                // Integer.valueOf throw NumberFormatException.
                ci.userid = Integer.valueOf(rc.usresult.guanxiuserid.trim());
                commSettingActivity.communities.add(ci);
                commSettingActivity.communityAdapter.notifyDataSetChanged();
            }
        }
        ToastUtil.show(ResponseUtils.extractMessage(res));
    }
}
