/*
 * Ends a repair submission from DeclareActivity. The progress dialog is dismissed on both success
 * and failure, and then either the server's message is toasted or the network error is shown.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class SubmitCallback extends RequestCallBack<String> {

    final DeclareActivity activity;

    SubmitCallback(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Dismissing here as well keeps the dialog from staying open when the request fails.
        activity.progressDialog.dismiss();
        Logger.logDebug(RepairDescActivity.class.getSimpleName(), s);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        Logger.logDebug(RepairDescActivity.class.getSimpleName(), responseInfo.result);
        ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
    }

}
