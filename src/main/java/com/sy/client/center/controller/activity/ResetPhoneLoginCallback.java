/*
 * Handles the reply to a phone-number change. The body is parsed first, and any parse error is
 * swallowed, so returnData may stay null. An OK result then toasts the server's message, closes
 * the activity, clears the session's login state and opens the login screen. A non-OK result
 * toasts the message only when parsing succeeded.
 */
package com.sy.client.center.controller.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.response.ReturnResetPhone;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class ResetPhoneLoginCallback extends RequestCallBack<String> {

    final ResetPhoneActivity activity;

    ResetPhoneLoginCallback(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ReturnResetPhone returnData = null;
        try {
            returnData = JsonUtils.fromJson(responseInfo.result, ReturnResetPhone.class);
        } catch (Exception e) {
        }
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ToastUtil.showToast(returnData.usresult.msg);
            activity.finish();

            // The session is marked as logged out in memory: loggedIn is false, loginBean is
            // cleared and status is -1.
            UserSession userSession = BaseApplication.getSession();
            userSession.loggedIn = false;
            userSession.loginBean = null;
            userSession.status = -1;
            // The intent is built with the application context and started from the activity that
            // was just finished. Calling finish() does not stop this code from running.
            activity.startActivity(new Intent(BaseApplication.getAppContext(),
                    LoginActivity.class));
        } else {
            if (returnData != null)
                ToastUtil.showToast(returnData.usresult.msg);
        }
    }
}
