/*
 * Logs the raw response body of a request from ResetPhoneActivity under that activity's name. A
 * failure produces no log or message, and nothing is shown or stored on either path.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.Logger;

class ResetPhoneLogCallback extends RequestCallBack<String> {

    final ResetPhoneActivity activity;

    ResetPhoneLogCallback(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(ResetPhoneActivity.class.getSimpleName(), responseInfo.result);
    }
}
