/*
 * Stores in the session the user profile loaded right after login. A reply whose code is not 0 is
 * ignored, leaving userInfo as it was, and a network failure is only logged.
 */
package com.sy.client.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnUser;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;

class ProfileCallback extends RequestCallBack<String> {

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			BaseApplication.getSession().userInfo = JsonUtils.fromJson(responseInfo.result, ReturnUser.class).user;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(LoginService.class.getSimpleName(), msg);
	}
}
