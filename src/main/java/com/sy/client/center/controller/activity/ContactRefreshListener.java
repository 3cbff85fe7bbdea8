package com.sy.client.center.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;
import com.sy.client.util.ContextUtils;

class ContactRefreshListener implements m<ListView> {

    final ContactActivity activity;

    ContactRefreshListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<ListView> refreshView) {//下拉刷新
        activity.loadType = 2;
        activity.pageIndex = 1;
        activity.loadContacts(refreshView);
    }

    @Override
    public void b(e<ListView> refreshView) { //上拉加载
        if (activity.contacts.size() % 20 != 0) {
            ContextUtils.postDelayed2(
                    new NoMoreContactDataRunnable(this, refreshView), 600L);
        } else {
            activity.loadType = 1;
            ++activity.pageIndex;
            activity.loadContacts(refreshView);
        }
    }
}
