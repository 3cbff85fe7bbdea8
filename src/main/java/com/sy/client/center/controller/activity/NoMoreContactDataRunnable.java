/*
 * Ends the pull animation on the stored view and tells the user there is no more data.
 * ContactRefreshListener posts it 600 ms after a pull-up that sends no request.
 */
package com.sy.client.center.controller.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.client.util.ToastUtil;

class NoMoreContactDataRunnable implements Runnable {

    final ContactRefreshListener listener;
    private final PullToRefreshBase<?> refreshView;

    NoMoreContactDataRunnable(ContactRefreshListener listener, PullToRefreshBase<?> refreshView) {
        this.listener = listener;
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        refreshView.onRefreshComplete();
        ToastUtil.showToast("没有更多数据了!");
    }
}
