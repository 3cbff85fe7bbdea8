/*
 * Handles one page of the area room list for the hotel list screen. loadState picks the mode: 0 is
 * a load with a loading dialog (the filter listeners use it), 2 is a pull-down refresh and 1 is a
 * pull-up that appends the next page. The callback ends the matching spinner, replaces or appends
 * rows in rooms and rewrites the header count. pageNo is stepped back when a page brings nothing.
 */
package com.sy.client.home.controller.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnAreaRoomList;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

import java.util.List;

class HouseHotelAreaRoomCallback extends RequestCallBack<String> {

	final HouseHotelListActivity activity;
	
	private final View refreshView;

	HouseHotelAreaRoomCallback(HouseHotelListActivity activity, View refreshView) {
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Logger.logDebug(HouseHotelListActivity.class.getSimpleName(), arg1);
		// Failure only stops the matching spinner, steps a load-more's pageNo back and shows no
		// message. States 1 and 2 need a non-null refreshView.
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase<?>) refreshView).onRefreshComplete();
		}
		if (1 == activity.loadState) {
			activity.pageNo--;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseHotelListActivity.class.getSimpleName(), responseInfo.result);
		// The spinner is ended before the result is checked, so it stops whether or not the server
		// reports success.
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase<?>) refreshView).onRefreshComplete();
		}
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnAreaRoomList response = JsonUtils.fromJson(responseInfo.result, ReturnAreaRoomList.class);
			if (2 == activity.loadState) {
				ToastUtil.show("刷新成功!");
			}
			// Every state except pull-up replaces the list, so the old rows are cleared before the
			// new page is added.
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}
			List<Room> list = response.Propertylist;
			// Null or empty page: pageNo goes back one, except on page 1, and the method returns
			// before the header count is updated for added rows.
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
			// For example, a pull-up with 20 rows and a 20-row page gives 40 rows and a header
			// count of 40.
			activity.rooms.addAll(list);
			activity.adapter.notifyDataSetChanged();
		} else {
			// On a non-OK result a pull-up keeps its rows, while the other modes empty the list
			// before the server's message is shown.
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
