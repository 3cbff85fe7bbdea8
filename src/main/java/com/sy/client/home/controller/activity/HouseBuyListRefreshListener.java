package com.sy.client.home.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sy.client.util.ContextUtils;

/**
 * Pull-to-refresh listener for the buy list. It only sets loadState and page on the activity, then
 * leaves the request to loadHouses.
 */
class HouseBuyListRefreshListener implements OnRefreshListener2<ListView> {

	final HouseBuyListActivity activity;
	
	HouseBuyListRefreshListener(HouseBuyListActivity activity) {
		this.activity = activity;
	}
	
	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadState = 2;
		activity.page = 1;
		activity.loadHouses(refreshView);
	}

	// pull up: load the next page, unless the first page was not full
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A list shorter than 20 rows is taken as less than one full page, so no further page is
		// requested.
		if(activity.rooms.size() < 20) {
			ContextUtils.postDelayed(new HouseBuyNoMoreDataRunnable(this, refreshView), 600);
		} else {
			activity.loadState = 1;
			activity.page ++;
			activity.loadHouses(refreshView);
		}
	}
}
