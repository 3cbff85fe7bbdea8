/*
 * Click handler for the cancel-link action of a LinkDialog. It reads the userid of the community
 * at the given list position and sends setDefaultCommunity with that id and 0. It then hands
 * itself, the position and the dialog to CancelLinkCallback, which updates the list.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

import com.sy.client.community.model.request.CommunitySettingRequest;
import com.sy.client.util.Logger;
import com.sy.client.view.LinkDialog;

class CancelLinkClickListener implements View.OnClickListener {

    private final int position;
    private final LinkDialog dialog;
    final CommSettingActivity commSettingActivity;

    CancelLinkClickListener(CommSettingActivity commSettingActivity, int position, LinkDialog dialog) {
        this.commSettingActivity = commSettingActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), "点击了取消关联");
        CommunitySettingRequest.setDefaultCommunity(commSettingActivity.communities.get(position).userid, 0, new CancelLinkCallback(this, position, dialog));
    }
}
