/*
 * Maps pull gestures on the house record list to loads for HouseRecordActivity. Pulling down sets
 * replace mode at page 1, and pulling up asks for the next page in append mode. Both go through
 * loadRecords with the view, so HouseRecordCallback can end the animation.
 */
package com.sy.client.center.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sy.client.util.ContextUtils;

class HouseRecordRefreshListener implements OnRefreshListener2<ListView> {

    final HouseRecordActivity activity;

    HouseRecordRefreshListener(HouseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadType = 2;
        activity.pageNo = 1;
        activity.loadRecords(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Fewer than 20 rooms in total means no request is sent, and the animation ends after one
        // second. For example, 12 rooms stop here, while 20 or 37 rooms go on to request the next
        // page.
        if (activity.rooms.size() < 20) {
            ContextUtils.postDelayed(
                    new NoMoreHouseDataRunnable(this, refreshView), 1000L);
        } else {
            activity.loadType = 1;
            ++activity.pageNo;
            activity.loadRecords(refreshView);
        }
    }
}
