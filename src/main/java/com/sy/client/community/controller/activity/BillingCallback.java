/*
 * Fills the billing screen from the bill-list reply. A network failure logs and shows the generic
 * error. A non-OK result only toasts the server message and leaves the list as it was. An OK
 * result replaces the activity's records with one BillingTitle per bill, shows or hides the empty
 * view, then refreshes the adapter.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnBillingTitle;
import com.sy.client.community.model.title.BillingTitle;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class BillingCallback extends RequestCallBack<String> {

    final BillingActivity billingActivity;

    BillingCallback(BillingActivity billingActivity) {
        this.billingActivity = billingActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(BillingActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(BillingActivity.class.getSimpleName(), responseInfo.result);
        String res = responseInfo.result;

        if (ResponseUtils.isResultOk(res)) {
            // 解析结果，设置到ListView中
            ReturnBillingTitle title = JsonUtils.fromJson(res, ReturnBillingTitle.class);
            // Cleared before the null check, so a reply with no bill list still removes the rows
            // from an earlier load.
            billingActivity.records.clear();
            if (title.zhangdanlist != null) {
                // For example, 3 bills hide the empty view, while an empty list shows it, the same
                // as a null list in the else branch.
                billingActivity.emptyView.setVisibility(title.zhangdanlist.size() != 0 ? View.GONE : View.VISIBLE);
                for (ReturnBillingTitle.Billing billing : title.zhangdanlist) {
                    BillingTitle t = new BillingTitle();
                    // Every row gets the same title, taken from the reply's usresult rather than
                    // from the bill itself.
                    t.title = title.usresult.xiaoquID;
                    t.billing = billing;
                    billingActivity.records.add(t);
                }
            } else {
                billingActivity.emptyView.setVisibility(View.VISIBLE);
            }
            billingActivity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(ResponseUtils.extractMessage(res));
        }

    }
}
