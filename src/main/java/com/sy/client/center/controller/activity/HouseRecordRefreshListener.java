package com.sy.client.center.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;
import com.sy.client.util.ContextUtils;

class HouseRecordRefreshListener implements m<ListView> {

    final HouseRecordActivity activity;

    HouseRecordRefreshListener(HouseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<ListView> refreshView) {
        activity.loadType = 2;
        activity.pageNo = 1;
        activity.loadRecords(refreshView);
    }

    @Override
    public void b(e<ListView> refreshView) {
        if (activity.rooms.size() < 20) {
            ContextUtils.postDelayed2(
                    new NoMoreHouseDataRunnable(this, refreshView), 1000L);
        } else {
            activity.loadType = 1;
            ++activity.pageNo;
            activity.loadRecords(refreshView);
        }
    }
}
