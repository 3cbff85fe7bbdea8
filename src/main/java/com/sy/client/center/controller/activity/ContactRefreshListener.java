/*
 * Turns pull gestures on the contact list into page loads for ContactActivity. Pulling down resets
 * to page 1 in replace mode, and pulling up moves to the next page in append mode. Both pass the
 * view to loadContacts so ContactRecordCallback can end the pull animation.
 */
package com.sy.client.center.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sy.client.util.ContextUtils;

class ContactRefreshListener implements OnRefreshListener2<ListView> {

    final ContactActivity activity;

    ContactRefreshListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
        activity.loadType = 2;
        activity.pageIndex = 1;
        activity.loadContacts(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //上拉加载
        // A count that is not a multiple of 20 is taken as a short last page. For example, 35
        // contacts skip the request and the animation ends after 600 ms, while 40 contacts, or 0,
        // go on to request a page.
        if (activity.contacts.size() % 20 != 0) {
            ContextUtils.postDelayed(
                    new NoMoreContactDataRunnable(this, refreshView), 600L);
        } else {
            activity.loadType = 1;
            ++activity.pageIndex;
            activity.loadContacts(refreshView);
        }
    }
}
