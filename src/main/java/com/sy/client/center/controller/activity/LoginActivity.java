/*
 * Logs in by phone in one of two modes kept in loginMode, "0" for password and "1" for an SMS
 * code. The two modes share one input field, and its hint and the nearby buttons change with the
 * mode. A login tap fills the shared UserSession with the phone and either the MD5 of the password
 * or the parsed code, shows a progress dialog and starts LoginService. A receiver for
 * "com.sy.login" is registered in onStart and removed in onStop, and onStart also runs
 * onStartHook, which puts the screen back in password mode with saved values unless code mode is
 * active.
 */
package com.sy.client.center.controller.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.VerifyCodeApi;
import com.sy.client.common.SendCodeCountdown;
import com.sy.client.service.LoginService;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;

public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

	@ViewInject(R.id.login_et_phonenumber)//电话号码
	private EditText phoneInput;

	@ViewInject(R.id.login_et_psw)//密码输入
	private EditText pswInput;

	@ViewInject(R.id.login_tv_login)//登录按钮
	private TextView loginButton;

	@ViewInject(R.id.login_tv_obtainValidate)//获取验证码
	private TextView obtainValidateButton;

	@ViewInject(R.id.login_tv_forgetpsw)//忘记密码
	private TextView forgetPswButton;

	@ViewInject(R.id.login_tv_register)//注册
	private TextView registerButton;

	@ViewInject(R.id.login_rb_login4validate)//验证码登录
	private RadioButton validateRadio;

	@ViewInject(R.id.login_rb_login4psw)//密码登录
	private RadioButton pswRadio;

	/**
	 * Null until the first start; onStartHook then sets it to "0" through switchToPswMode unless
	 * it is already "1".
	 */
	protected String loginMode;//登录模式："0" 密码，"1" 验证码

	/**
	 * A new receiver is made on each onStart and unregistered in onStop, so only one is registered
	 * at a time.
	 */
	private BroadcastReceiver loginReceiver;//接收登录结果广播

	private SendCodeCountdown loadingHelper;

	ProgressDialog progressDialog;

	@Override
	protected void onStartHook() {
		// Without this early return, switchToPswMode below would clear the half-typed code.
		if ("1".equals(loginMode)) {
			return;//验证码登录中（如看短信回来）保持原状
		}

		switchToPswMode();//切换到密码登录


		phoneInput.setText(PreferenceUtils.getString(BaseApplication
				.getAppContext(), "phone"));//填入保存的手机号码
		pswInput.setText(PreferenceUtils.getString(BaseApplication
				.getAppContext(), "password"));//填入保存的密码
	}

	@Override
	protected View createContent() {
		titleView.setTitleText("登录");
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_center_login, null);
		ViewUtils.inject(this, contentView);

		loginButton.setOnClickListener(this);//登录按钮
		obtainValidateButton.setOnClickListener(this);//获取验证码
		forgetPswButton.setOnClickListener(this);//忘密码按钮
		registerButton.setOnClickListener(this);//注册按钮
		validateRadio.setOnClickListener(this);//验证码登录
		pswRadio.setOnClickListener(this);//密码登录

		return contentView;
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();//如果退出按钮就关闭页面
		} else if (v == loginButton) {
			doLogin();//登录
		} else if (v == obtainValidateButton) {
			requestValidateCode();//获取验证码
		} else if (v == forgetPswButton) {
			openForgetPsw();//忘密码
		} else if (v == registerButton) {
			openRegister();//打开注册页面
		} else if (v == validateRadio) {
			switchToValidateMode();//验证码登录
		} else if (v == pswRadio) {
			switchToPswMode();//密码登录
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingHelper != null) {
			loadingHelper.stop();
		}
		super.onDestroy();
	}

	// 切换到验证码登录方式
	private void switchToValidateMode() {
		pswInput.setHint("验证码");//密码改成验证码
		// Clearing the field on every switch keeps a password from being sent as a code, or a code
		// as a password.
		pswInput.setText(null);
		loginMode = "1";//验证码登录
		obtainValidateButton.setVisibility(View.VISIBLE);//获取验证码显示
		registerButton.setVisibility(View.GONE);//注册隐藏
		forgetPswButton.setVisibility(View.GONE);//忘密码隐藏
	}

	// 切换到密码登录方式
	private void switchToPswMode() {
		pswInput.setHint("密码");
		pswInput.setText(null);
		loginMode = "0";
		obtainValidateButton.setVisibility(View.GONE);//获取验证码按钮隐藏
		registerButton.setVisibility(View.VISIBLE);//注册按钮改成显示
		forgetPswButton.setVisibility(View.VISIBLE);//忘密码显示
	}

	private void openRegister() {
		startActivity(new Intent(BaseApplication.getAppContext(),RegisterActivity.class));
	}

	/**
	 * 打开找回密码
	 */
	private void openForgetPsw() {
		Intent intent = new Intent(BaseApplication.getAppContext(), ForgetPswActivity.class);
		startActivity(intent);
	}

	/**
	 * 请求验证码
	 */
	private void requestValidateCode() {
		String number = phoneInput.getText().toString().trim();//获取用户的手机号码

		if (!TextUtils.isEmpty(number)) {//手机号码不为空就启动

			// One helper stays bound to the button for the activity's life and is restarted on
			// each request.
			if (loadingHelper == null) {
				loadingHelper = new SendCodeCountdown(obtainValidateButton);//验证码倒计时
			}

			loadingHelper.start();
			VerifyCodeApi.sendRecoveryCode(number, new LoginLogCallback(this));
		} else {
			ToastUtil.showToast(BaseApplication.getAppContext(), "请输入正确的手机号码");
		}
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		UserSession session = BaseApplication.getSession();//获取存储的对象

		// status 0 counts as already logged in, the same value SettingActivity checks to show its
		// logout button.
		if (session.status == 0) {
			ToastUtil.show("您已经登录");
			finish();
			return;//如果是已经登录就返回不在继续运行
		}

		String number = phoneInput.getText().toString().trim();//获取手机
		String psw = pswInput.getText().toString().trim();//获取密码

		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(psw)) {
			ToastUtil.showToast(BaseApplication.getAppContext(), "输入不能为空");
			return;
		}

		if ("0".equals(loginMode)) {

			session.loginType = "0";
			session.phone = number;
			// Only the hash goes to the session and to preferences; the log line masks the typed
			// password.
			session.accessKey = Md5Utils.stringMd5(psw);//密码的MD5

			PreferenceUtils.putString(BaseApplication.getAppContext(), "phone", number);//号码保存
			PreferenceUtils.putString(BaseApplication.getAppContext(), "accessKey", session.accessKey);//密码的MD5保存

			Logger.logDebug(LoginActivity.class.getSimpleName(), "number::" + number + ",psw::***");

		} else {//验证码登录

			int vcode = 0;
			try {
				// Parsing drops leading zeros and rejects anything else: "0123" becomes 123, while
				// "12a4" or a value beyond the int range throws and ends the login with a toast.
				vcode = Integer.valueOf(psw.trim());
			} catch (Exception e) {
				ToastUtil.show("输入不合法");
				return;
			}

			session.loginType = "1";
			session.phone = number;
			session.verifyCode = vcode;

			Logger.logDebug(LoginActivity.class.getSimpleName(), "number::" + number + ",psw::***");
		}

		// By now the session holds every field the chosen mode needs; a new dialog is made on each
		// tap.
		progressDialog = new ProgressDialog(LoginActivity.this);
		WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		progressDialog.setMessage("登录中...");
		progressDialog.setCanceledOnTouchOutside(true);//点击外部可取消

		progressDialog.show();
		startService(new Intent(BaseApplication.getAppContext(), LoginService.class));

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first, so returning from another screen resets the
		// form unless code mode is active.
		onStartHook();

		loginReceiver = new LoginStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sy.login");
		registerReceiver(loginReceiver, filter);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Pairs with registerReceiver in onStart; without it the receiver would outlive the stop
		// and another would be added on the next start.
		unregisterReceiver(loginReceiver);

	}

}
