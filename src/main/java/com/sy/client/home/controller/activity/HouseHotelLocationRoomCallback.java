/*
 * Handles one page of the location-based room list for the hotel list screen, in the same three
 * loadState modes as the area list: 0 with a loading dialog, 2 for a pull-down refresh and 1 for a
 * pull-up that appends. Unlike the area callback, a failure here also shows the network error
 * message. On success it ends the spinner, then replaces or appends rows and rewrites the header
 * count.
 */
package com.sy.client.home.controller.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.controller.fragment.HouseListFragment;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnLocationRoomList;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

import java.util.List;

class HouseHotelLocationRoomCallback extends RequestCallBack<String> {

	final HouseHotelListActivity activity;
	
	private final View refreshView;

	HouseHotelLocationRoomCallback(HouseHotelListActivity activity, View refreshView) {
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// States 1 and 2 cast refreshView, so they need the pull-to-refresh view that started the
		// load; state 0 has none.
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase<?>) refreshView).onRefreshComplete();
		}
		// A failed pull-up undoes its page step, so the next pull-up asks for the same page again.
		if (1 == activity.loadState) {
			activity.pageNo--;
		}
		NetworkErrorHelper.showNetworkError();
		Logger.logDebug(HouseListFragment.class.getSimpleName(), arg1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseHotelListActivity.class.getSimpleName(), responseInfo.result);
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase<?>) refreshView).onRefreshComplete();
		}
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnLocationRoomList response = JsonUtils.fromJson(responseInfo.result, ReturnLocationRoomList.class);
			if (2 == activity.loadState) {
				ToastUtil.show("刷新成功!");
			}
			List<Room> list = response.roomList;
			// Pull-down and dialog loads start from an empty list, while a pull-up keeps the rows
			// it appends to.
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}
			// On an empty or null page, pageNo steps back so the next pull-up asks for the same
			// page again. For example, an empty page 3 leaves pageNo at 2. The early return skips
			// the header update for added rows.
			if (list == null) {
				if (activity.pageNo > 1) {
					activity.pageNo--;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			} else if (list.size() == 0) {
				if (activity.pageNo > 1) {
					activity.pageNo--;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}
			// For example, 20 existing rows plus a 20-row page give 40 rows, and the header then
			// shows 40.
			activity.rooms.addAll(list);
			activity.adapter.notifyDataSetChanged();
		} else {
			// A non-OK pull-up keeps the rows already shown; the other modes empty the list.
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
			}
			ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
		}
		// This is reached after rows are added and after a non-OK result.
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}
}
