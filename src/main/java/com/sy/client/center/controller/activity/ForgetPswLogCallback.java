/*
 * Only logs the outcome of a request made from ForgetPswActivity: the failure message or the raw
 * response body, tagged with that activity's name. Nothing is shown to the user and no state
 * changes, whatever the server returns.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.Logger;

class ForgetPswLogCallback extends RequestCallBack<String> {
    final ForgetPswActivity activity;

    ForgetPswLogCallback(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(ForgetPswActivity.class.getSimpleName(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(ForgetPswActivity.class.getSimpleName(), responseInfo.result);
    }
}
