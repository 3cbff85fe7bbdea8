/*
 * Handles the reply to a contact-record page request and shares paging state with ContactActivity:
 * pageIndex, loadType, the contacts list, its adapter, the progress dialog and the empty view. A
 * loadType of 0 ends the progress dialog, while 1 and 2 end the pull animation on the view, and
 * both callbacks do this before any other work. Type 1 appends the page to the list, type 2
 * replaces the list and shows a refresh toast, and type 0 also replaces it. A failure or an empty
 * page rolls pageIndex back, so the next pull-up asks for the same page again.
 */
package com.sy.client.center.controller.activity;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnContactRecord;
import com.sy.client.center.model.response.ReturnContactRecord.Contacts;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

import java.util.List;

class ContactRecordCallback extends RequestCallBack<String> {

    final ContactActivity activity;
    /**
     * The pull-to-refresh list that triggered the load. It is cast back to PullToRefreshBase only
     * when loadType is 1 or 2.
     */
    private final View view;

    ContactRecordCallback(ContactActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(ContactActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
        // Undoes the increment made before a pull-up, so a retry requests the same page. Page 1 is
        // never decremented, so pageIndex stays at least 1.
        if (activity.pageIndex > 1) {
            --activity.pageIndex;
        }
        if (activity.loadType == 0) {
            activity.progressDialog.dismiss();
        } else if (2 == activity.loadType || 1 == activity.loadType) {
            ((PullToRefreshBase<ListView>) view).onRefreshComplete();
        }
        // The empty view is shown only when no contacts are held at all. A failed pull-up over
        // existing rows keeps those rows visible.
        activity.emptyView.setVisibility(activity.contacts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (activity.loadType == 0) {
            activity.progressDialog.dismiss();
        } else if (2 == activity.loadType || 1 == activity.loadType) {
            ((PullToRefreshBase<ListView>) view).onRefreshComplete();
        }

        String logString = responseInfo.result;
        // Splits the log into at most two calls. For example, a 5200-character body is logged as
        // characters 0 to 3999 and then 4000 to 5199.
        if (logString.length() > 4000) {
            Logger.logDebug(ContactActivity.class.getSimpleName(), logString.substring(0, 4000));
            Logger.logDebug(ContactActivity.class.getSimpleName(), logString.substring(4000, logString.length()));
        } else {
            Logger.logDebug(ContactActivity.class.getSimpleName(), responseInfo.result);
        }

        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnContactRecord returnData = JsonUtils.fromJson(responseInfo.result,
                    ReturnContactRecord.class);
            if (2 == activity.loadType) {
                ToastUtil.showToast("刷新成功!");
            }
            List<Contacts> list = returnData.JingjirenList;
            // A missing list and an empty list are handled the same way: roll the page back, say
            // there is no more data, and return before the empty-view update, so that view keeps
            // its previous visibility.
            if (list == null) {
                if (activity.pageIndex > 1) {
                    --activity.pageIndex;
                }
                ToastUtil.showToast("没有更多数据了!");
                return;
            }
            if (list.size() == 0) {
                if (activity.pageIndex > 1) {
                    --activity.pageIndex;
                }
                ToastUtil.showToast("没有更多数据了!");
                return;
            }
            // Only a pull-up (type 1) keeps the rows already loaded. Types 0 and 2 clear the list,
            // so this page becomes the whole list.
            if (1 != activity.loadType) {
                activity.contacts.clear();
            }
            activity.contacts.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }
        // A non-OK reply also reaches this line, with the contacts left unchanged.
        activity.emptyView.setVisibility(activity.contacts.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
