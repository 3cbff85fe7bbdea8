/*
 * Ends the pull-to-refresh spinner and shows a no-more-data toast without sending any request. The
 * hotel list listener posts it 600 ms after a pull-up that finds fewer than 20 rows.
 */
package com.sy.client.home.controller.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.client.util.ToastUtil;

class HouseHotelNoMoreDataRunnable implements Runnable {

	private final PullToRefreshBase refreshView;
	
	final HouseHotelListRefreshListener listener;
	
	HouseHotelNoMoreDataRunnable(HouseHotelListRefreshListener listener, PullToRefreshBase refreshView) {
		this.listener = listener;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.onRefreshComplete();
		ToastUtil.show("没有更多数据了!");
	}
}
