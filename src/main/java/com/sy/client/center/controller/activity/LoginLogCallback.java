/*
 * Logs the raw body of a reply for LoginActivity and then toasts the server's message, whatever
 * the result code. No state changes. A network failure shows only the generic network error.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class LoginLogCallback extends RequestCallBack<String> {

    final LoginActivity activity;

    LoginLogCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(LoginActivity.class.getSimpleName(), responseInfo.result);
        ToastUtil.showToast(ResponseUtils.extractMessage(responseInfo.result));
    }
}
