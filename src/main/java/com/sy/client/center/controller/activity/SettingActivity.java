/*
 * Settings screen with entries for about and feedback and a logout button. Each start sets the
 * title bar, attaches listeners and shows the logout button only when the session status is 0, the
 * value LoginActivity treats as logged in. Logout stops LoginService, stores islogin as false,
 * hides the button, tells the server through AuthApi and finally drops the session's loginBean.
 */
package com.sy.client.center.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.AuthApi;
import com.sy.client.service.LoginService;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.CenterItem;

public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {

	private CenterItem aboutMeItem;//关于
	private CenterItem feedbackItem;//反馈
	private Button logoutButton;//退出
	
	private void logout() {
		UserSession session =  BaseApplication.getSession();
		stopService(new Intent(BaseApplication.getAppContext(), LoginService.class));//停止登录服务
		PreferenceUtils.putBoolean(BaseApplication.getAppContext(), "islogin", false);//保存未登录状态
		logoutButton.setVisibility(View.GONE);//隐藏退出按钮
		ToastUtil.show("退出成功");
		
		// The session's loginBean is cleared only after this call, and status is not changed here.
		AuthApi.logout(new SettingLogCallback(this));
		
		session.loginBean = null;
	}

	private void openFeedback() {//打开反馈
		startActivity(new Intent(BaseApplication.getAppContext(),FeedbackActivity.class));
	}

	private void openAboutMe() {//关于
		startActivity(new Intent(BaseApplication.getAppContext(), AboutMeActivity.class));
	}

	@Override
	protected void onStartHook() {
		titleView.setLeftButton(null, R.drawable.global_back, this);//返回
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("设置");

		// Listeners are set here rather than in createContent, so they are attached again on every
		// start; setting the same listener again has no extra effect.
		aboutMeItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		UserSession session = BaseApplication.getSession();
		// Visibility is read fresh on each start, so it follows a login done on another screen.
		logoutButton.setVisibility(session.status == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected View createContent() {
		View contentView = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_setting, null);
		aboutMeItem = (CenterItem) contentView.findViewById(R.id.setting_centeritem_aboutme);//关于我
		feedbackItem = (CenterItem) contentView.findViewById(R.id.setting_centeritem_feedback);//反馈
		logoutButton = (Button) contentView.findViewById(R.id.setting_btn_unlogin);//退出

		return contentView;
	}

	@Override
	public void onClick(View v) {
		if (v == aboutMeItem) {//关于
			openAboutMe();
		}else if (v == feedbackItem) {//反馈
			openFeedback();
		}else if (v == logoutButton) {//退出
			logout();
		}else if (v == titleView.getLeftView()) {//关闭
			finish();
		}
	}
	
}
