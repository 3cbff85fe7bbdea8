/*
 * Shows an account menu with two entries, password change and phone change, both routed through
 * onClick. Each entry checks the session status before it opens its screen and sends the user to
 * LoginActivity otherwise.
 */
package com.sy.client.center.controller.activity;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.view.CenterItem;

public class AccountManageActivity extends BaseTitleActivity implements View.OnClickListener {
    @ViewInject(R.id.center_account_ci_setpsw)
    private CenterItem setPswItem;
    @ViewInject(R.id.center_account_ci_setphone)
    private CenterItem setPhoneItem;


    @Override
    protected View createContent() {
        titleView.setTitleText("账户管理");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        View contentView = getLayoutInflater()
                .inflate(R.layout.activity_center_account_manage, null);
        // Injection must run before the listeners are set, because it fills setPswItem and
        // setPhoneItem from the inflated layout; without it both fields stay null.
        ViewUtils.inject(this, contentView);
        setPswItem.setOnClickListener(this);
        setPhoneItem.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == setPhoneItem) {
            gotoResetPhone();
        } else if (v == setPswItem) {
            gotoResetPsw();
        }
    }

    /**
     * Only a session status of exactly 0 opens ResetPswActivity; every other value leads to the
     * login screen.
     */
    private void gotoResetPsw() {
        //进入修改密码界面
        if (BaseApplication.getSession().status == 0) {
            startActivity(new Intent(BaseApplication.getAppContext(), ResetPswActivity.class));
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        startActivity(new Intent(AccountManageActivity.this, LoginActivity.class));
    }

    /**
     * Uses the same gate as gotoResetPsw: status 0 opens ResetPhoneActivity, and anything else
     * calls gotoLogin.
     */
    private void gotoResetPhone() {
        //进入修改手机号界面
        if (BaseApplication.getSession().status == 0) {
            startActivity(new Intent(BaseApplication.getAppContext(), ResetPhoneActivity.class));
        } else {
            gotoLogin();
        }
    }

}
