/*
 * Handles the HTTP reply for a rental load by location, filling HouseRentListActivity from
 * ReturnLocationRoomList.roomList. It closes loadingDialog for loadState 0, or the pull-to-refresh
 * view for 1 and 2. Then it replaces rows for states other than 1, appends them for state 1, and
 * rewrites the header from rooms.size(). A failed request steps a load-more's pageNo back and
 * shows a network-error prompt. A rejected reply toasts the message extracted from the body.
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

/**
 * ClassName: RentLocationRoomCallback.
 * summary:租房按位置加载房源的请求回调
 */
class RentLocationRoomCallback extends RequestCallBack<String> {

	final HouseRentListActivity activity;
	/**
	 * Cast to PullToRefreshBase only for loadState 1 or 2. For state 0 it is unused and may be
	 * null.
	 */
	private final View pullView;

	RentLocationRoomCallback(HouseRentListActivity activity, View view) {
		this.activity = activity;
		pullView = view;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView)
					.onRefreshComplete();
		}
		if (1 == activity.loadState) {
			activity.pageNo--;
		}
		NetworkErrorHelper.showNetworkError();
		Logger.logDebug(HouseListFragment.class.getSimpleName(), msg);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseRentListActivity.class.getSimpleName(),
				responseInfo.result);

		// 对dialog进行关闭操作
		if (activity.loadState == 0) {
			activity.loadingDialog.dismiss();
		} else if (2 == activity.loadState || 1 == activity.loadState) {
			((PullToRefreshBase) pullView)
					.onRefreshComplete();
		}

		// 对返回的数据进行解析操作
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnLocationRoomList result = JsonUtils.fromJson(responseInfo.result,
					ReturnLocationRoomList.class);

			// 下拉刷新
			if (2 == activity.loadState) {
				// 下拉刷新都要toast，执行上拉时不需要显示该提示
				ToastUtil.show("刷新成功!");
			}

			// 上拉刷新不需要清空数据
			if (1 != activity.loadState) {
				// Clearing comes before the null and empty checks. So a replacing load that
				// returns no rows leaves an empty list with a zero count, while a load-more keeps
				// its rows.
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}
			List<Room> roomList = result.roomList;
			// A null or empty page steps pageNo back, never below 1, so the next load-more asks
			// for the same page. It returns before rows are added.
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
			// 非上拉刷新时
			if (1 != activity.loadState) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
			}
			// In state 1 the rows are kept, and the final header line still reports their count.
			String msg = ResponseUtils.extractMessage(responseInfo.result);
			ToastUtil.show(msg);
		}

		// 更新房源数量提示
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}

}
