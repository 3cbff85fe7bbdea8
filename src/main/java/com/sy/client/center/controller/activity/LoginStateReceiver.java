/*
 * Receives login-state broadcasts for LoginActivity and acts on the integer extra loginstate and
 * the text extra loginmsg. State 0 records a valid login in the session and in preferences, state
 * 1 reports the message at once, and state 2 reports it three seconds later.
 */
package com.sy.client.center.controller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sy.client.base.BaseApplication;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;

class LoginStateReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    LoginStateReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getInt returns 0 when the key is absent, which selects the logged-in branch.
        int loginstate = intent.getExtras().getInt("loginstate");
        String loginmsg = intent.getStringExtra("loginmsg");
        switch (loginstate) {
            case 0:
                // Case 0 has no break. After marking the session and the stored islogin flag as
                // logged in and finishing, it continues into case 1, which dismisses the dialog
                // and toasts the message.
                BaseApplication.getSession().loggedIn = true;//帐号登录有效
                PreferenceUtils.putBoolean(BaseApplication.getAppContext(), "islogin", true);//保存登录属性
                activity.finish();
            case 1:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                ToastUtil.showToast(loginmsg);
                break;
            case 2:
                // The same dismiss-and-toast is run three seconds later through
                // LoginMessageRunnable. Any value other than 0, 1 or 2 is ignored.
                ContextUtils.postDelayed(new LoginMessageRunnable(this, loginmsg), 3000L);
                break;
        }
    }
}
