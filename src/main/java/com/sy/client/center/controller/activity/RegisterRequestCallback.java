/*
 * Logs the outcome of a request from RegisterActivity: the failure message or the raw body, tagged
 * with that activity's name. Nothing is shown to the user and no state changes on either path.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;

class RegisterRequestCallback extends RequestCallBack<String> {

    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(RegisterActivity.class.getSimpleName(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(RegisterActivity.class.getSimpleName(), responseInfo.result);
        ResponseUtils.isResultOk(responseInfo.result);
    }
}
