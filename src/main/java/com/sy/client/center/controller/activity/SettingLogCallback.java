/*
 * On failure, toasts a fixed message saying the connection failed and the user may have gone
 * offline. On success, it only logs the raw body under SettingActivity's name, without checking
 * the result.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

class SettingLogCallback extends RequestCallBack<String> {

    final SettingActivity activity;

    SettingLogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("联网失败，用户可能已经掉线");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(SettingActivity.class.getSimpleName(), responseInfo.result);
    }
}
