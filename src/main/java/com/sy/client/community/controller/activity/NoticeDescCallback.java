/*
 * Fills NoticeDescActivity's title, date, content and publisher text views from the notice-detail
 * reply. An accepted result is parsed into ReturnNoticeDesc. A rejected one shows the server's
 * message as a toast, and a network failure shows the network error.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnNoticeDesc;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class NoticeDescCallback extends RequestCallBack<String> {

    final NoticeDescActivity activity;

    NoticeDescCallback(NoticeDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        NetworkErrorHelper.showNetworkError();
        Logger.logDebug(NoticeDescActivity.class.getSimpleName(), s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(NoticeDescActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnNoticeDesc desc = JsonUtils.fromJson(responseInfo.result, ReturnNoticeDesc.class);
            // Only the first entry of communityservicelist is displayed, and any further entries
            // are ignored.
            ReturnNoticeDesc.CommunityServiceList list = desc.communityservicelist.get(0);
            activity.noticeTitleView.setText(list.communityservicetitle);
            activity.dateView.setText(list.communityservicedate);
            activity.descView.setText(list.communityservicecontent);
            activity.publisherView.setText(list.communityservicepublisher);
        } else {
            ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
        }
    }

}
