/*
 * Handles the profile request that CenterFragment.loadUserInfo sends when the session has no user
 * info. An ok result is parsed into ReturnUser and stored in the shared session, so later
 * loadUserInfo calls use it without another request; the user name is then shown and showPortrait
 * runs. A failure and a non-ok result show the same toast.
 */
package com.sy.client.center.controller.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnUser;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

class UserInfoResponseCallback extends RequestCallBack<String> {
    final CenterFragment owner;

    UserInfoResponseCallback(CenterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("获取用户信息失败");
        Logger.logDebug(CenterFragment.class.getSimpleName(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> resultInfo) {
        Logger.logDebug(CenterFragment.class.getSimpleName(), resultInfo.result);
        if (ResponseUtils.isResultOk(resultInfo.result)) {
            ReturnUser returnUser = JsonUtils.fromJson(resultInfo.result, ReturnUser.class);
            // Must be set before showPortrait, which reads appSession.userInfo.userTouxiang.
            owner.appSession.userInfo = returnUser.user;
            owner.usernameView.setText(returnUser.user.username);
            owner.showPortrait();
        } else {
            ToastUtil.showToast("获取用户信息失败");
        }
    }
}
