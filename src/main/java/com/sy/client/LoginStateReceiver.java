/*
 * Reacts to the login-state broadcast sent to MainActivity: on state 0 it starts Baidu push, then
 * compares the app's version code with a required and a recommended version from the session's
 * login data. Below the required version it shows a forced-update dialog whose cancel button exits
 * the app. Below only the recommended version it shows a cancellable prompt, unless the user hid
 * it for this same version. The counter kept in the activity makes every broadcast after the first
 * do nothing.
 */
package com.sy.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.response.ReturnLogin;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.view.CheckDialogBuilder;

class LoginStateReceiver extends BroadcastReceiver {

	final MainActivity activity;

	LoginStateReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 只处理第一次收到的登录状态广播
		if (activity.loginEventCount++ == 0) {
			// Bundle.getInt returns 0 when the key is absent, so extras without "loginstate" are
			// treated as state 0; getExtras() must not be null.
			int loginState = intent.getExtras().getInt("loginstate");
			switch (loginState) {
			case 0:
				// 开启百度推送service
				PushManager.startWork(activity.getApplicationContext(),
						0, ContextUtils.getString(R.string.baidu_api_key));
				// 开始检查应用版本
				int versionCode = Integer.valueOf(ContextUtils.getString(R.string.VERSION_CODE).trim());
				ReturnLogin.Bean loginBean = BaseApplication.getSession().loginBean;
				if (loginBean != null) {
					int newVersionCode = loginBean.AnzhuoKehuShengjiBanben;
					int recommandVersionCode = loginBean.AnzhuoKehuShengjiTipBanben;
					// Example: running 5 with required 6 shows the forced dialog; running 5 with
					// required 5 and recommended 7 falls to the optional branch.
					if (versionCode < newVersionCode) {
						CheckDialogBuilder builder = new CheckDialogBuilder(activity);
						builder.setTitle("应用有更新！");
						builder.setMessage("您当前应用的版本过低，可能影响使用，需要安装更新的版本！");
						builder.setPositiveButton("去更新", new GoToUpdateListener(this));
						builder.setNegativeButton("取消", new ExitAppListener(this));
						builder.create().show();
					} else if (versionCode < recommandVersionCode) {
						boolean isHideTip = false;
						int lastVersionCode = PreferenceUtils.getInt(
								BaseApplication.getAppContext(), "version_code");
						// A stored version that differs from the running one resets the hide flag,
						// so a choice made on an older build does not suppress the prompt after an
						// upgrade.
						if (lastVersionCode != versionCode) {
							PreferenceUtils.putBoolean(
									BaseApplication.getAppContext(),
									"isHideUpdateTip", false);
						} else {
							isHideTip = PreferenceUtils.getBoolean(
									BaseApplication.getAppContext(),
									"isHideUpdateTip");
						}
						if (!isHideTip) {
							CheckDialogBuilder builder = new CheckDialogBuilder(activity);
							builder.setTitle("应用有更新！");
							builder.setMessage("当前应用有更新的版本，是否前往更新？");
							builder.setCancelable(true);
							builder.setPositiveButton("去更新", new GoToOptionalUpdateListener(this));
							builder.setNegativeButton("取消", new HideUpdateTipListener(this, versionCode));
							builder.create().show();
						}
					}
				}
				break;
			}
		}
	}
}
