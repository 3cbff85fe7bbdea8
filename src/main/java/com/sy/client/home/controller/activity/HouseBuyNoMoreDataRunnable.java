/*
 * Wrapped in a Runnable so the end of a refresh can be posted and run later; onRefreshComplete
 * touches views, so it has to run on the main thread.
 */
package com.sy.client.home.controller.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.client.util.ToastUtil;

/**
 * ClassName: HouseBuyNoMoreDataRunnable.
 * summary:结束刷新并提示没有更多数据
 *
 */
class HouseBuyNoMoreDataRunnable implements Runnable {

	final HouseBuyListRefreshListener refresher;
	private final PullToRefreshBase pullView;

	HouseBuyNoMoreDataRunnable(HouseBuyListRefreshListener refresher, PullToRefreshBase view) {
		this.refresher = refresher;
		pullView = view;
	}

	@Override
	public void run() {
		pullView.onRefreshComplete();
		ToastUtil.show("没有更多数据了!");
	}

}
