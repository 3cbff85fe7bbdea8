/*
 * Handles the reply to saving edited profile details. On an OK result, the name and ID card number
 * given at construction and the activity's current gender are copied into the session's user info,
 * and the activity closes one second later. The server's message is toasted for every reply, OK or
 * not. A network failure shows only the generic error.
 */
package com.sy.client.center.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.ToastUtil;

class EditInfoSaveCallback extends RequestCallBack<String> {

    final EditInfoActivity activity;
    private final UserSession user;
    /**
     * These values are kept from construction so the session copy can be updated once the server
     * answers OK.
     */
    private final String username, idCard;

    EditInfoSaveCallback(EditInfoActivity activity, UserSession user, String username,
                         String idCard) {
        this.activity = activity;
        this.user = user;
        this.username = username;
        this.idCard = idCard;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(EditInfoActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            // This is skipped when no user info is loaded, but the screen still closes on an OK
            // result.
            if (user.userInfo != null) {
                user.userInfo.username = username;
                // Gender is read from the activity when the reply arrives, not captured when the
                // callback was built.
                user.userInfo.usergender = activity.gender;
                user.userInfo.useridcard = idCard;
            }
            // The close is delayed by one second, while the toast posted below is already showing.
            ContextUtils.postDelayed(new EditInfoDelayedFinishRunnable(this), 1000L);
        }
        ToastUtil.showToast(ResponseUtils.extractMessage(responseInfo.result));
    }
}
