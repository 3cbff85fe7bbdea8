/*
 * Turns the notice-list reply into NoticeTitle rows for NoticeActivity. On an accepted result it
 * parses ReturnNoticeTitle, rebuilds the activity's shared notices list, shows or hides the empty
 * view and tells the adapter to redraw. A rejected result changes nothing and shows no message.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnNoticeTitle;
import com.sy.client.community.model.title.NoticeTitle;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;

class NoticeCallback extends RequestCallBack<String> {

    final NoticeActivity activity;

    NoticeCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.logDebug(NoticeActivity.class.getSimpleName(), s);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(NoticeActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnNoticeTitle title = JsonUtils.fromJson(responseInfo.result, ReturnNoticeTitle.class);
            // The list is cleared first so that a reload replaces the earlier rows instead of
            // appending to them. The adapter is notified on every accepted reply, including when
            // the list is null.
            activity.notices.clear();
            if (title.communityservicelist != null) {
                // For example, three entries hide the empty view and produce three rows, while
                // zero entries show it.
                activity.emptyView.setVisibility(title.communityservicelist.size() == 0 ? View.VISIBLE : View.GONE);
                NoticeTitle noticeTitle;
                for (ReturnNoticeTitle.Community community : title.communityservicelist) {
                    noticeTitle = new NoticeTitle();
                    // Every row gets the same title, the xiaoquID from usresult, paired with its
                    // own community entry.
                    noticeTitle.title = title.usresult.xiaoquID;
                    noticeTitle.community = community;
                    activity.notices.add(noticeTitle);
                }
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

}
