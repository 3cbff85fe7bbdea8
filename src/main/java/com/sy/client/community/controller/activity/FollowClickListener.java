/*
 * Starts a follow or unfollow request for the community at position in
 * CommSettingActivity.communities when its view is tapped, and hands the reply to FollowCallback
 * together with the dialog to close.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

import com.sy.client.community.model.request.CommunitySettingRequest;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;
import com.sy.client.view.LinkDialog;

class FollowClickListener implements View.OnClickListener {

    final CommSettingActivity activity;

    private final int position;
    private final LinkDialog dialog;

    FollowClickListener(CommSettingActivity activity, int position, LinkDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 1 follows the community, 2 unfollows it
        int follow = 1;
        // The value toggles the current state: a community flagged FOCUS gets 2, and anything else
        // keeps 1.
        if (ReturnGetLinkCommunity.FOCUS == activity.communities.get(position).Guanzhu) {
            follow = 2;
        }
        // The same follow value goes to FollowCallback so that it knows which way to update the
        // flags once the server answers.
        CommunitySettingRequest.changeFollow(activity.communities.get(position).userid, follow, new FollowCallback(this, follow, position, dialog));
    }

}
