/*
 * Handles each heartbeat reply from HeartbeatRunnable. A code of 1 in the nested usresult ends the
 * login on this device; failures are only logged, and the heartbeat carries on.
 */
package com.sy.client.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.response.ReturnHeartbeat;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;

class HeartbeatCallback extends RequestCallBack<String> {

	final LoginService service;

	HeartbeatCallback(LoginService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ReturnHeartbeat heartbeat = JsonUtils.fromJson(responseInfo.result, ReturnHeartbeat.class);
		if (heartbeat.usresult != null && heartbeat.usresult.usresult == 1) {
			// the login was ended elsewhere
			BaseApplication.getSession().loginBean = null;
			// Stopping the service runs its onDestroy, which cancels the next heartbeat, sets
			// status to -1 and drops userInfo.
			service.stopSelf();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(LoginService.class.getSimpleName(), msg);
	}
}
