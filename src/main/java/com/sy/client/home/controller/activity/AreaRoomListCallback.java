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
 * Same flow as the nearby list, but rows come from rtn.Propertylist. A failure only logs, stops
 * the loading indicator and steps a load-more's page back, with no error toast.
 */
class AreaRoomListCallback extends RequestCallBack<String> {
	final HouseCapsuleListActivity activity;
	private final View refreshView;

	AreaRoomListCallback(HouseCapsuleListActivity activity, View refreshView) {
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HouseCapsuleListActivity.class.getSimpleName(),
				msg);
		if (activity.state == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.state
				|| 1 == activity.state) {

			((PullToRefreshBase) refreshView).onRefreshComplete();
		}
		if (1 == activity.state) {
			activity.page--;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> rspInfo) {
		Logger.logDebug(HouseCapsuleListActivity.class.getSimpleName(),
				rspInfo.result);
		if (activity.state == 0) {
			activity.progressDialog.dismiss();
		} else if (2 == activity.state
				|| 1 == activity.state) {

			((PullToRefreshBase) refreshView).onRefreshComplete();
		}

		if (ResponseUtils.isResultOk(rspInfo.result)) {
			ReturnAreaRoomList rtn = JsonUtils.fromJson(rspInfo.result,
					ReturnAreaRoomList.class);
			if (2 == activity.state) {
				ToastUtil.show("刷新成功!");
			}
			// Clearing runs before the null and empty checks, so states 0 and 2 with no rows leave
			// the list empty.
			if (1 != activity.state) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setText("附近共0个房源");
			}

			List<Room> proplist = rtn.Propertylist;
			// Steps page back, never below 1, so the next load-more asks for the same page again.
			// The early return skips the header update for added rows.
			if (proplist == null) {
				if (activity.page > 1) {
					--activity.page;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}
			if (proplist.size() == 0) {
				if (activity.page > 1) {
					--activity.page;
				}
				ToastUtil.show("没有更多数据了!");
				return;
			}
			activity.rooms.addAll(proplist);
			activity.adapter.notifyDataSetChanged();
		} else {
			if (1 != activity.state) {
				activity.rooms.clear();
				activity.adapter.notifyDataSetChanged();
			}
			String msg = ResponseUtils.extractMessage(rspInfo.result);
			ToastUtil.show(msg);
		}
		// The count includes earlier pages kept in state 1.
		activity.headerView.setText("附近共" + activity.rooms.size() + "个房源");
	}
}
