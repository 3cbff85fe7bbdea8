/*
 * Loads the user's linked communities into the settings screen. An OK reply is parsed and kept as
 * the activity's linkInfo, which AddLinkCommunityCallback later needs to build new rows. The
 * communities list is then replaced with linkInfo's management entries and the adapter is
 * refreshed. A non-OK reply only toasts the server message, and a network failure logs and shows
 * the generic error.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class LinkCommunityCallback extends RequestCallBack<String> {

    final CommSettingActivity commSettingActivity;

    LinkCommunityCallback(CommSettingActivity commSettingActivity) {
        this.commSettingActivity = commSettingActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // 解析结果
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), responseInfo.result);
        String res = responseInfo.result;

        if (ResponseUtils.isResultOk(res)) {
            commSettingActivity.linkInfo = JsonUtils.fromJson(res, ReturnGetLinkCommunity.class);
            commSettingActivity.communities.clear();
            // addAll needs management to be a non-null list in the parsed reply.
            commSettingActivity.communities.addAll(commSettingActivity.linkInfo.management);
            commSettingActivity.communityAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(ResponseUtils.extractMessage(res));
        }
    }

    /**
     * Progress updates are ignored; only the final success or failure matters here.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }
}
