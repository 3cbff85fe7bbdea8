/*
 * Handles the registration request's response for RegisterActivity. A failure shows the shared
 * network-error notice. On success the activity finishes only when ResponseUtils reports an ok
 * result, and the server's message is toasted in both the ok and the non-ok case.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnRegister;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class RegisterResponseCallback extends RequestCallBack<String> {
    final RegisterActivity owner;

    RegisterResponseCallback(RegisterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> resultInfo) {
        Logger.logDebug(RegisterActivity.class.getSimpleName(), resultInfo.result);
        if (ResponseUtils.isResultOk(resultInfo.result)) {
            ReturnRegister returnRegister = JsonUtils.fromJson(resultInfo.result, ReturnRegister.class);
            owner.finish();
        }
        // Runs after finish() as well, so the message is still shown as the activity closes.
        ToastUtil.showToast(ResponseUtils.extractMessage(resultInfo.result));
    }
}
