/*
 * Handles the reply to a password-recovery save. On an OK result, the account becomes the
 * session's access key, the phone and account are both written to preferences, and the activity
 * finishes. The server's message is toasted whether or not the result was OK. A network failure is
 * logged and shows the generic error.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;

class ForgetPswSaveCallback extends RequestCallBack<String> {
    final ForgetPswActivity activity;
    private final String phone, password, account;

    ForgetPswSaveCallback(ForgetPswActivity activity, String account, String phone, String password) {
        this.activity = activity;
        this.account = account;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(ForgetPswActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(ForgetPswActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            // The in-memory session and the accessKey preference receive the same account value,
            // so both copies agree after the change.
            BaseApplication.getSession().accessKey = account;
            PreferenceUtils.putString(BaseApplication.getAppContext(),
                    "phone", phone);
            PreferenceUtils.putString(BaseApplication.getAppContext(),
                    "accessKey", account);
            activity.finish();
        }
        // This runs for OK and non-OK replies alike, so a rejected request still shows the
        // server's reason.
        ToastUtil.showToast(ResponseUtils.extractMessage(responseInfo.result));
    }
}
