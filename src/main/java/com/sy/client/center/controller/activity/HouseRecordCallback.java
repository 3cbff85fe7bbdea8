/*
 * Handles a page of house records for HouseRecordActivity. It shares pageNo, loadType, the rooms
 * list, two adapters, the list view, a count label and the progress dialog. A loadType of 0 ends
 * the progress dialog, while 1 and 2 end the pull animation. Type 1 appends the page, and type 2
 * replaces the list and shows a refresh toast. Failures and empty pages roll pageNo back, and the
 * type of the first returned room decides which adapter the list uses.
 */
package com.sy.client.center.controller.activity;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnHouseRecord;
import com.sy.client.home.model.bean.Room;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

import java.util.List;

class HouseRecordCallback extends RequestCallBack<String> {

    final HouseRecordActivity activity;
    private final View view;

    HouseRecordCallback(HouseRecordActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Undoes the pull-up increment so the same page is requested next time. Page 1 is never
        // decremented.
        if (activity.pageNo > 1) {
            --activity.pageNo;
        }
        if (activity.loadType == 0) {
            activity.progressDialog.dismiss();
        } else if (2 == activity.loadType || 1 == activity.loadType) {
            ((PullToRefreshBase<ListView>) view).onRefreshComplete();
        }
        Logger.logDebug(HouseRecordActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(HouseRecordActivity.class.getSimpleName(), responseInfo.result);

        // The loading indicator is ended before the body is examined, so it stops for OK and
        // non-OK replies alike.
        if (activity.loadType == 0) {
            activity.progressDialog.dismiss();
        } else if (2 == activity.loadType || 1 == activity.loadType) {
            ((PullToRefreshBase<ListView>) view).onRefreshComplete();
        }

        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnHouseRecord returnData = JsonUtils.fromJson(responseInfo.result,
                    ReturnHouseRecord.class);
            if (2 == activity.loadType) {
                ToastUtil.showToast("刷新成功!");
            }
            List<Room> roomList = returnData.roomList;
            // A null list and an empty list both roll the page back and say there is no more data.
            // The rows already shown stay in place.
            if (roomList == null) {
                if (activity.pageNo > 1) {
                    --activity.pageNo;
                }
                ToastUtil.showToast("没有更多数据了!");
            } else if (roomList.size() == 0) {
                if (activity.pageNo > 1) {
                    --activity.pageNo;
                }
                ToastUtil.showToast("没有更多数据了!");
            } else {
                if (1 != activity.loadType) {
                    activity.rooms.clear();
                }
                activity.rooms.addAll(roomList);
                // The count covers the whole accumulated list. For example, appending a second
                // page of 20 to 20 rows makes it read 40.
                activity.countView.setText("共" + activity.rooms.size() + "个房源");
                // Only the first room of this page is checked: roomType 0 selects buyAdapter and
                // any other value selects roomAdapter. setAdapter runs for every page, so a page
                // whose first room has a different type swaps the adapter for the entire list.
                if (roomList.get(0).roomType == 0) {
                    activity.listView.setAdapter(activity.buyAdapter);
                    activity.buyAdapter.notifyDataSetChanged();
                } else {
                    activity.listView.setAdapter(activity.roomAdapter);
                    activity.roomAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-OK reply shows the server's message. Rooms, the count and pageNo are left
            // untouched.
            ToastUtil.showToast(ResponseUtils.extractMessage(responseInfo.result));
        }
    }
}
