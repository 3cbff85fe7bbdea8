/*
 * Handles the reply to the push-registration HTTP request: on success it logs the body and stores
 * the push user ID given at construction as the session token.
 */
package com.sy.client.common;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.Logger;

class BaiduPushCallback extends RequestCallBack<String> {

	final BaiduPushReceiver receiver;
	private final String pushUserId;

	BaiduPushCallback(BaiduPushReceiver receiver, String pushUserId) {
		this.receiver = receiver;
		this.pushUserId = pushUserId;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(BaiduPushReceiver.class.getSimpleName(), responseInfo.result);
		//保存推送userID
		UserSession session=BaseApplication.getSession();
		// Set only in onSuccess, so the token changes only after the server accepted the request.
		session.token=pushUserId;
	}

	@Override
	public void onFailure(HttpException e, String s) {
	}
}
