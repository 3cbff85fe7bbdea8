/*
 * Adapter behind the community settings list. It is built over the activity's communities list,
 * which the callbacks in this package clear, refill, append to and remove from, each followed by
 * notifyDataSetChanged. Each row uses a CommunityLinkHolder on the setting item layout.
 */
package com.sy.client.community.controller.activity;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.CommunityLinkHolder;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;

import java.util.List;

class CommSettingAdapter extends BaseListAdapter<ReturnGetLinkCommunity.CommunityInfo> {

    final CommSettingActivity commSettingActivity;

    CommSettingAdapter(CommSettingActivity commSettingActivity, List<ReturnGetLinkCommunity.CommunityInfo> list) {
        super(list);
        this.commSettingActivity = commSettingActivity;
    }

    @Override
    protected BaseHolder<ReturnGetLinkCommunity.CommunityInfo> createHolder(int i) {
        return new CommunityLinkHolder(BaseApplication.getAppContext(), R.layout.item_listview_setting);
    }
}
