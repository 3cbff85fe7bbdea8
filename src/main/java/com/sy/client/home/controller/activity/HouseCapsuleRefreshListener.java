/*
 * Drives paging for HouseCapsuleListActivity's list. Pull-down resets to page 1 with state 2, and
 * pull-up advances page with state 1. Both reload through loadRooms with the pull view.
 */
package com.sy.client.home.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sy.client.util.ContextUtils;

/**
 * ClassName: HouseCapsuleRefreshListener.
 * summary:胶囊列表下拉刷新与上拉加载事件的监听
 *
 */
class HouseCapsuleRefreshListener implements
		OnRefreshListener2<ListView> {

	final HouseCapsuleListActivity activity;

	HouseCapsuleRefreshListener(HouseCapsuleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新数据处理操作
		activity.state = 2;
		activity.page = 1;
		activity.loadRooms(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载更多
		if (activity.rooms.size() < 20) {
			ContextUtils.postDelayed(
					new HouseCapsuleNoMoreDataRunnable(this, refreshView), 600L);
		} else {
			activity.state = 1;
			activity.page++;
			activity.loadRooms(refreshView);
		}
	}

}
