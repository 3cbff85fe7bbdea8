/*
 * Reports the outcome of a feedback submission with a toast. An OK result shows a fixed success
 * text. Otherwise it shows the server's message, or a fixed failure text when that message is null
 * or empty. A network failure shows the generic error and logs the library's message.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class FeedbackCallback extends RequestCallBack<String> {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
        Logger.logDebug(FeedbackActivity.class.getSimpleName(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(FeedbackActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ToastUtil.show("反馈成功");
        } else {
            String msg = ResponseUtils.extractMessage(responseInfo.result);
            // TextUtils.isEmpty covers both null and the empty string, so a reply without a
            // message still produces a toast.
            if (TextUtils.isEmpty(msg))
                msg = "反馈失败";
            ToastUtil.show(msg);
        }
    }
}
