/*
 * Receives the reply to a follow or unfollow request started by FollowClickListener and applies it
 * to CommSettingActivity's shared communities list. followState carries the value that was sent,
 * where 2 means unfollow, and position selects the community that was tapped. On an accepted reply
 * it rewrites the Guanzhu flags, refreshes the activity's adapter and closes the link dialog. The
 * server's message is toasted whether or not the result was accepted.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.LinkDialog;

class FollowCallback extends RequestCallBack<String> {

    final FollowClickListener listener;
    private final int followState;
    private final int position;
    private final LinkDialog dialog;

    FollowCallback(FollowClickListener listener, int followState, int position, LinkDialog dialog) {
        this.listener = listener;
        this.followState = followState;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A failure only logs and shows the network error, so the flags, the list and the dialog
        // stay as they were.
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), s);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            Logger.logDebug(CommSettingActivity.class.getSimpleName(), responseInfo.result);
            // Any state other than 2 is a follow, so every entry is cleared first and, after the
            // loop, only the tapped entry is marked FOCUS.
            if (2 != followState) {
                // only one community can be followed at a time
                for (ReturnGetLinkCommunity.CommunityInfo info : listener.activity.communities) {
                    info.Guanzhu = ReturnGetLinkCommunity.UNFOCUS;
                }
                listener.activity.communities.get(position).Guanzhu = ReturnGetLinkCommunity.FOCUS;
            } else {
                listener.activity.communities.get(position).Guanzhu = ReturnGetLinkCommunity.UNFOCUS;
            }
            listener.activity.communityAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
        // This runs for accepted and rejected results alike, so a rejected request still shows the
        // server's message and leaves the dialog open.
        ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
    }

}
