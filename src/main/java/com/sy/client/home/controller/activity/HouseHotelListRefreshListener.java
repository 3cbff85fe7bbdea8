package com.sy.client.home.controller.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sy.client.util.ContextUtils;

/**
 * Pull-to-refresh listener for the hotel list. It sets loadState and pageNo on the activity, then
 * calls loadRooms with the same view.
 */
class HouseHotelListRefreshListener implements OnRefreshListener2<ListView> {

	final HouseHotelListActivity activity;
	
	HouseHotelListRefreshListener(HouseHotelListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadState = 2;
		activity.pageNo = 1;
		activity.loadRooms(refreshView);
	}

	// pull up: load the next page, unless the first page was not full
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Fewer than 20 rooms is taken as less than one full page, so no next page is requested.
		if(activity.rooms.size() < 20) {
			ContextUtils.postDelayed(new HouseHotelNoMoreDataRunnable(this, refreshView), 600);
		} else {
			activity.loadState = 1;
			activity.pageNo ++;
			activity.loadRooms(refreshView);
		}
	}
}
