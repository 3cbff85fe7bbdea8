/*
 * Handles the HTTP reply for a rental load by area, filling HouseRentListActivity from
 * ReturnAreaRoomList.Propertylist. Each callback first closes the indicator that loadState picks:
 * loadingDialog for 0, or the pull-to-refresh view for 1 and 2. On success, state 1 appends rows,
 * the other states replace them, and the header count is rebuilt from rooms.size(). pageNo is
 * stepped back when a load-more fails or a page is empty. A reply ResponseUtils rejects shows a
 * fixed failure toast instead of the server's message.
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

/**
 * ClassName: RentAreaRoomCallback.
 * 租房按区域加载房源的请求回调
 */
class RentAreaRoomCallback extends RequestCallBack<String> {

	final HouseRentListActivity activity;
	/**
	 * Read only for loadState 1 or 2, then cast to PullToRefreshBase. It can be null for a state-0
	 * load.
	 */
	private final View pullView;

	RentAreaRoomCallback(HouseRentListActivity activity, View view) {
		this.activity = activity;
		pullView = view;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Unlike the location callback, a failure shows no network-error toast. It only closes the
		// indicator that matches loadState and steps a load-more's pageNo back.
		Logger.logDebug(HouseRentListActivity.class.getSimpleName(), msg);
		// 请求失败对dialog做移除操作
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView)
					.onRefreshComplete();
		}
		if (1 == activity.loadState) {
			activity.pageNo--;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseRentListActivity.class.getSimpleName(),
				responseInfo.result);

		// 请求成功也是对diaolog移除操作处理
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView)
					.onRefreshComplete();
		}

		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnAreaRoomList result = JsonUtils.fromJson(responseInfo.result,
					ReturnAreaRoomList.class);

			if (2 == activity.loadState) {
				ToastUtil.show("刷新成功!");
			}

			List<Room> roomList = result.Propertylist;
			// 这边还是应该判断下是不是上拉加载不要清空数据
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}

			// A null or empty page steps pageNo back, never below 1, and returns without adding
			// rows.
			if (roomList == null) {
				if (activity.pageNo > 1) {
					activity.pageNo--;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}

			if (roomList.size() == 0) {
				if (activity.pageNo > 1) {
					activity.pageNo--;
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
			ToastUtil.show("加载数据失败！");
		}

		// 更新房源数量提示
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}

}
