/*
 * Handles the repair-list reply for RepairsActivity by rebuilding the two lists that
 * RepairsListAdapter reads. Each record is wrapped in a RepairsTitle that carries the community
 * title from usresult. The adapter refresh is posted through ContextUtils as a
 * RepairsRefreshRunnable, not called directly, and it is posted only after both lists are fully
 * rebuilt. A rejected result shows the server's message and leaves the lists and the empty view
 * untouched.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnRepairs;
import com.sy.client.community.model.title.RepairsTitle;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits repair records into processed rows (processedItems) and pending rows (pendingItems) for
 * RepairsListAdapter.
 */
class RepairsCallback extends RequestCallBack<String> {

    final RepairsActivity activity;

    RepairsCallback(RepairsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.logDebug(RepairsActivity.class.getSimpleName(), s);
        // On a network failure the existing rows stay as they were; the error is logged and the
        // network error is shown.
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(RepairsActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnRepairs repairs = JsonUtils.fromJson(responseInfo.result, ReturnRepairs.class);
            // Both lists are cleared before refilling, even when guaranteelist is null; the adapter
            // is told in both cases.
            activity.processedItems.clear();
            activity.pendingItems.clear();
            if (repairs.guaranteelist != null) {
                // An empty list shows emptyView. A null list does the same in the else
                // branch.
                activity.emptyView.setVisibility(repairs.guaranteelist.size() == 0 ? View.VISIBLE : View.GONE);
                // Pending records are gathered into two temporary lists first, so that the final
                // order is grouped by type whatever order the records arrive in.
                List<RepairsTitle> pendingRepairs = new ArrayList<RepairsTitle>();
                List<RepairsTitle> pendingFeedBacks = new ArrayList<RepairsTitle>();
                RepairsTitle repairsTitle;
                for (ReturnRepairs.Guarantee guarantee : repairs.guaranteelist) {
                    repairsTitle = new RepairsTitle();
                    repairsTitle.guarantee = guarantee;
                    repairsTitle.title = repairs.usresult.xiaoquID;
                    // pmState 0 marks a record as pending, and any other value files it as
                    // processed.
                    if (guarantee.pmState == 0) {
                        // Among pending records, picturesType 2 goes into the repair group and any
                        // other type into the feedback group. RepairsListAdapter uses the same
                        // test to pick the row icon.
                        if (2 == guarantee.picturesType) {
                            Logger.logDebug(RepairsActivity.class.getSimpleName(), "报修");
                            pendingRepairs.add(repairsTitle);
                        } else {
                            Logger.logDebug(RepairsActivity.class.getSimpleName(), "反馈");
                            pendingFeedBacks.add(repairsTitle);
                        }
                    } else {
                        Logger.logDebug(RepairsActivity.class.getSimpleName(), "已处理");
                        activity.processedItems.add(repairsTitle);
                    }
                }
                // pending repairs are listed before pending feedback
                activity.pendingItems.addAll(pendingRepairs);
                // For example, records that arrive as feedback, repair, processed end up as
                // pendingItems [repair, feedback] and processedItems [processed].
                activity.pendingItems.addAll(pendingFeedBacks);
                ContextUtils.post(new RepairsRefreshRunnable(this));
                return;
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                ContextUtils.post(new RepairsRefreshRunnable(this));
            }
        } else {
            // A rejected result posts no refresh, so the adapter keeps showing the previous rows.
            ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
        }
    }

}
