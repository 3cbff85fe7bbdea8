/*
 * Drives sign-up by phone number. A code request sends an SMS code to the typed number and starts
 * a countdown on the button. Submit checks the fields, hashes the password with MD5 and passes
 * phone, code, hash and username to RegisterApi. Server replies go to RegisterRequestCallback and
 * RegisterResponseCallback, which get this activity. Views are injected from the layout by xUtils,
 * and a text watcher on the phone field works with the clear button, which starts hidden.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.RegisterApi;
import com.sy.client.center.model.api.VerifyCodeApi;
import com.sy.client.common.SendCodeCountdown;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener {
	@ViewInject(R.id.content_register_iv_clear)
	ImageView clearButton;//清除号码按钮
	@ViewInject(R.id.content_register_et_nubmer)//电话号码的输入框
	EditText phoneInput;
    private SendCodeCountdown loadingHelper;
	@ViewInject(R.id.content_register_et_username)
	private EditText usernameInput;

	@ViewInject(R.id.content_register_tv_obtain)//获取验证码
	private TextView obtainButton;

	@ViewInject(R.id.content_register_et_validata)//输入验证码
	private EditText validateInput;

	@ViewInject(R.id.content_register_et_psw)
	private EditText pswInput;

	@ViewInject(R.id.content_register_et_confirm)//确认密码
	private EditText confirmPswInput;

	@ViewInject(R.id.content_register_tv_ok)//注册按钮
	private TextView submitButton;


	@Override
    protected void onStartHook() {

        super.onStartHook();


    }
	@Override
	protected View createContent() {
		View contentView = getLayoutInflater().inflate(R.layout.activity_center_register, null);
		titleView.setTitleText("注册");
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		// Injection must come before any listener is set, since the annotated fields are null
		// until then.
		ViewUtils.inject(this, contentView);

		clearButton.setOnClickListener(this);//清除按钮

		obtainButton.setOnClickListener(this);//验证码的获取按钮
		submitButton.setOnClickListener(this);//注册按钮
		// The clear button starts hidden; RegisterPhoneTextWatcher gets this activity and watches
		// later edits of the number.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new ClearTextListener(this));
		phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));

		return contentView;
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();//关闭当前窗口
		}  else if (v == obtainButton) {//获取验证码
			requestValidateCode();//请求服务器发送注册验证码
		}else if (v == clearButton) {//清除按钮
			phoneInput.setText(null);//清除号码
		}else if (v == submitButton) {//注册
			submitRegister();
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingHelper != null) {
			loadingHelper.stop();
		}
		super.onDestroy();
	}

	private void requestValidateCode() {
		Logger.logDebug(RegisterActivity.class.getSimpleName(), "点击了获取验证码");

		String phone = phoneInput.getText().toString().trim();//获取输入的手机号码

		if (!TextUtils.isEmpty(phone)) {//号码不为空

			// One countdown helper is made on the first request and restarted on each later one;
			// onDestroy stops it.
			if (loadingHelper == null) {
				loadingHelper = new SendCodeCountdown(obtainButton);//验证码倒计时
			}
			loadingHelper.start();//开始倒计时
			VerifyCodeApi.sendVerifyCode(phone, new RegisterRequestCallback(this));//请求发送验证码


		}else {
			ToastUtil.showToast(BaseApplication.getAppContext(), "输入的手机号码有误");
		}

	}

	/**
	 * 注册提交
	 */
	private void submitRegister() {
		String name = usernameInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String code = validateInput.getText().toString().trim();
		String psw = pswInput.getText().toString().trim();
		String confirmPsw = confirmPswInput.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty phone, then an empty password
		// or confirmation, then a mismatch. Name and code are passed on as typed, even when empty.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(BaseApplication.getAppContext(), "输入不能为空");//电话为空提示
			return;
		}
		if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(confirmPsw)) {
			ToastUtil.showToast(BaseApplication.getAppContext(), "密码不能为空");
			return;
		}
		if (!psw.equals(confirmPsw)) {
			ToastUtil.showToast(BaseApplication.getAppContext(), "两次输入的密码不一致");
			return;
		}
        // Only the MD5 of the password leaves this method; both entries were trimmed, so "abc "
        // and "abc" count as the same password.
        RegisterApi.register(phone, code, Md5Utils.stringMd5(psw), name, new RegisterResponseCallback(this));
	}


}
