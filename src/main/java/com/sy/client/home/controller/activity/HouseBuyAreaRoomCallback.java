/*
 * Handles the HTTP reply for a buy-listing load into HouseBuyListActivity, taking rows from
 * ReturnAreaRoomList.Propertylist. Both callbacks first close the indicator that
 * activity.loadState picks: progressDialog for 0, or the pull-to-refresh view for 1 and 2. On
 * success, state 1 appends rows, the other states replace them, and the header count is rebuilt
 * from rooms.size(). The page counter belongs to the activity and is stepped back when a load-more
 * fails or a page comes back empty.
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

class HouseBuyAreaRoomCallback extends RequestCallBack<String> {

	final HouseBuyListActivity activity;
	/**
	 * Read only when loadState is 1 or 2, and then cast to PullToRefreshBase, so it may be null
	 * for a state-0 load.
	 */
	private final View pullView;

	HouseBuyAreaRoomCallback(HouseBuyListActivity activity, View view) {
		this.activity = activity;
		pullView = view;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failure shows no toast. It only closes the indicator that matches loadState and steps
		// a load-more's page back.
		Logger.logDebug(HouseBuyListActivity.class.getSimpleName(), msg);
		// 请求失败对dialog做移除操作
		if (activity.loadState == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView).onRefreshComplete();
		}
		if (1 == activity.loadState) {
			activity.page--;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseBuyListActivity.class.getSimpleName(), responseInfo.result);

		// 请求成功也是对diaolog移除操作处理
		if (activity.loadState == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView).onRefreshComplete();
		}

		// A reply that ResponseUtils rejects still clears the rows for states other than 1, and
		// toasts the message extracted from the body.
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnAreaRoomList result = JsonUtils.fromJson(responseInfo.result,
					ReturnAreaRoomList.class);

			if (2 == activity.loadState) {
				ToastUtil.show("刷新成功!");
			}

			// 这边还是应该判断下是不是上拉加载不要清空数据
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}
			List<Room> roomList = result.Propertylist;

			// A null or empty page steps page back, never below 1, and returns without adding
			// rows.
			if (roomList == null) {
				if (activity.page > 1) {
					activity.page--;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}

			if (roomList.size() == 0) {
				if (activity.page > 1) {
					activity.page--;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}

			activity.rooms.addAll(roomList);
			activity.adapter.notifyDataSetChanged();
		} else {
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
			}
			String msg = ResponseUtils.extractMessage(responseInfo.result);
			ToastUtil.show(msg);
		}

		// 更新房源数量提示
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}

}
