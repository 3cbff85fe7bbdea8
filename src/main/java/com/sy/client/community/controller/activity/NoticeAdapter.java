/*
 * Feeds NoticeActivity's NoticeTitle rows into a list through BaseListAdapter, giving each row a
 * CommunityNoticeHolder built on the shared community item layout.
 */
package com.sy.client.community.controller.activity;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.CommunityNoticeHolder;
import com.sy.client.community.model.title.NoticeTitle;

import java.util.List;

class NoticeAdapter extends BaseListAdapter<NoticeTitle> {

    final NoticeActivity activity;

    public NoticeAdapter(NoticeActivity activity, List items) {
        super(items);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<NoticeTitle> createHolder(int pos) {
        // The position is ignored, so every row gets the same holder type, built with the
        // application context rather than the activity.
        return new CommunityNoticeHolder(BaseApplication.getAppContext(), R.layout.item_listview_community_common);
    }

}
