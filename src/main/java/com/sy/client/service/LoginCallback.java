/*
 * Handles the login reply: on success it fills the session, starts the profile load and the
 * heartbeat, then broadcasts. report states are 0 for success, 1 for a rejection by the server and
 * 2 for a network failure.
 */
package com.sy.client.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.ProfileApi;
import com.sy.client.center.model.response.ReturnLogin;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;

class LoginCallback extends RequestCallBack<String> {

	final LoginService service;

	LoginCallback(LoginService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(LoginService.class.getSimpleName(), responseInfo.result);
		String message = ResponseUtils.extractMessage(responseInfo.result);
		// The message is read before the check, so a rejection broadcasts the server's own reason.
		if (!ResponseUtils.isResultOk(responseInfo.result)) {
			service.report(1, message);
			return;
		}
		UserSession session = BaseApplication.getSession();
		session.loginBean = JsonUtils.fromJson(responseInfo.result, ReturnLogin.class).usresult;
		// status 0 marks the user as logged in; LoginService.onDestroy sets it back to -1.
		session.status = 0;
		if ("1".equals(session.loginType)) {
			// after an SMS-code login the server's password md5 is the key of later calls
			session.accessKey = session.loginBean.Pswd;
		}
		ProfileApi.loadProfile(new ProfileCallback());
		// The first heartbeat runs one interval after login, not right away.
		service.handler.postDelayed(service.heartbeat, LoginService.HEARTBEAT_INTERVAL);
		service.report(0, message);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		service.report(2, "登录失败，请检查网络");
	}
}
