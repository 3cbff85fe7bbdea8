/*
 * Ends the pull animation on the stored view and tells the user there is no more data.
 * HouseRecordRefreshListener posts it one second after a pull-up that sends no request.
 */
package com.sy.client.center.controller.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.client.util.ToastUtil;

class NoMoreHouseDataRunnable implements Runnable {

    final HouseRecordRefreshListener listener;
    private final PullToRefreshBase<?> refreshView;

    NoMoreHouseDataRunnable(HouseRecordRefreshListener listener, PullToRefreshBase<?> refreshView) {
        this.listener = listener;
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        refreshView.onRefreshComplete();
        ToastUtil.showToast("没有更多数据了!");
    }
}
