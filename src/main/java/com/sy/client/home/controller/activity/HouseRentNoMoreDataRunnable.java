/*
 * Ends the rent list's pull-to-refresh spinner and shows a no-more-data toast without sending any
 * request. The rent listener posts it 600 ms after a short pull-up.
 */
package com.sy.client.home.controller.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.client.util.ToastUtil;

class HouseRentNoMoreDataRunnable implements Runnable {

	private final PullToRefreshBase refreshView;
	
	final HouseRentListRefreshListener listener;
	
	HouseRentNoMoreDataRunnable(HouseRentListRefreshListener listener, PullToRefreshBase refreshView) {
		this.listener = listener;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.onRefreshComplete();
		ToastUtil.show("没有更多数据了!");
	}
}
