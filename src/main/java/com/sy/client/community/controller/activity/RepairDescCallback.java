/*
 * Reports the outcome of a repair-detail request from RepairDescActivity as a toast of the
 * server's message, whether or not the result was accepted. Network failures are logged and shown
 * as the network error.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class RepairDescCallback extends RequestCallBack<String> {

    final RepairDescActivity activity;

    RepairDescCallback(RepairDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.logDebug(RepairDescActivity.class.getSimpleName(), s);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(RepairDescActivity.class.getSimpleName(), responseInfo.result);
        // Nothing is parsed and no view is updated here; the reply is used only for its message.
        ToastUtil.show(ResponseUtils.extractMessage(responseInfo.result));
    }

}
