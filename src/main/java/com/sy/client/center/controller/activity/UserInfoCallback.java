/*
 * Loads the current user's details for MyInfoActivity. On an OK result, the parsed user replaces
 * the session's userInfo, the activity redraws through showUserInfo, and the server's message is
 * logged. A non-OK result changes and shows nothing. A network failure shows the generic error.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.response.ReturnUser;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.PreferenceUtils;

class UserInfoCallback extends RequestCallBack<String> {

    final MyInfoActivity activity;
    private final UserSession userModel;

    UserInfoCallback(MyInfoActivity activity, UserSession userModel) {
        this.activity = activity;
        this.userModel = userModel;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(MyInfoActivity.class.getSimpleName(), responseInfo.result);
        if (ResponseUtils.isResultOk(responseInfo.result)) {
            ReturnUser data = JsonUtils.fromJson(responseInfo.result, ReturnUser.class);

            // The UserSession given at construction is updated in place, so anything holding that
            // same object sees the new user.
            userModel.userInfo = data.user;

            if (TextUtils.isEmpty(data.user.userTouxiang)) {
                PreferenceUtils.putString(BaseApplication.getAppContext(), "portrait",
                        data.user.userTouxiang);
            }
            // Runs after userInfo is replaced, so the activity draws the newly loaded data.
            activity.showUserInfo();
            Logger.logDebug(MyInfoActivity.class.getSimpleName(), data.usresult.msg);
        }
    }
}
