/*
 * Handles the nearby-room list reply for HouseCapsuleListActivity, where activity.state selects
 * the mode: 0 is a load behind progressDialog, 1 a load-more that appends a page, and 2 a pull
 * refresh. Both callbacks first stop the matching indicator. An OK body then replaces or extends
 * activity.rooms, notifies the adapter and rewrites the count header. A failed load-more steps
 * page back so a later load-more asks for it again.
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

class LocationRoomListCallback extends RequestCallBack<String> {
	final HouseCapsuleListActivity activity;
	private final View refreshView;

	LocationRoomListCallback(HouseCapsuleListActivity activity, View refreshView) {
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.state == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.state
				|| 1 == activity.state) {

			((PullToRefreshBase) refreshView).onRefreshComplete();
		}
		if (1 == activity.state) {
			activity.page--;
		}
		// The network-error toast comes after the indicator has stopped and page has been rolled
		// back.
		NetworkErrorHelper.showNetworkError();
		Logger.logDebug(HouseListFragment.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rspInfo) {
		Logger.logDebug(HouseCapsuleListActivity.class.getSimpleName(),
				rspInfo.result);
		// The indicator stops before the result check, so it stops for OK and error bodies alike.
		if (activity.state == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.state
				|| 1 == activity.state) {

			((PullToRefreshBase) refreshView).onRefreshComplete();
		}

		if (ResponseUtils.isResultOk(rspInfo.result)) {
			ReturnLocationRoomList rtn = JsonUtils.fromJson(rspInfo.result,
					ReturnLocationRoomList.class);
			if (2 == activity.state) {
				ToastUtil.show("刷新成功!");
			}

			List<Room> rooms = rtn.roomList;
			// Outside load-more, old rows are cleared before the empty-page check. A refresh that
			// returns no rows therefore ends with an empty list and a 0 count header.
			if (1 != activity.state) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}
			// A null or empty page steps page back, never below 1, so the next load-more asks for
			// the same page again. It returns before rows are added.
			if (rooms == null) {
				if (activity.page > 1) {
					--activity.page;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}
			if (rooms.size() == 0) {
				if (activity.page > 1) {
					--activity.page;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}
			activity.rooms.addAll(rooms);
			activity.adapter.notifyDataSetChanged();
		} else {
			// An error body during load-more keeps the rows already shown; other modes empty the
			// list before the server message is toasted.
			if (1 != activity.state) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
			}
			String msg = ResponseUtils.extractMessage(rspInfo.result);
			ToastUtil.show(msg);
		}
		// Example: appending 10 rows to 20 makes the header read 附近共30个房源.
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}
}
