/*
 * Resets the password for a phone number with an SMS code. A code request starts a countdown on
 * the button and asks VerifyCodeApi.sendPlainCode for a code. Submit checks all four fields,
 * hashes the new password with MD5 and sends phone, code and hash to ResetPasswordApi. The reply
 * goes to a ResetPswSaveCallback that also gets this activity, the hash, the phone and the plain
 * new password. Views come from xUtils injection in createContent.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.ResetPasswordApi;
import com.sy.client.center.model.api.VerifyCodeApi;
import com.sy.client.common.SendCodeCountdown;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.LabelEditText;

public class ResetPswActivity extends BaseTitleActivity implements View.OnClickListener {

    @ViewInject(R.id.content_reset_tv_obtain)//获取验证码
    private TextView obtainButton;
    @ViewInject(R.id.content_reset_et_confirmpsw)//确认密码
    private EditText confirmPswInput;
    @ViewInject(R.id.content_reset_et_number)//电话号码
    private LabelEditText phoneInput;
    @ViewInject(R.id.content_reset_et_validata)//验证码
    private EditText validateInput;
    @ViewInject(R.id.content_reset_et_psw)//重置密码输入框
    private EditText pswInput;
    @ViewInject(R.id.content_reset_tv_ok)//提交按钮
    private TextView submitButton;

    private SendCodeCountdown loadingHelper;

    @Override
    protected void onStartHook() {


    }

    @Override
    protected View createContent() {
        titleView.setTitleText("修改密码");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);

        View contentView = getLayoutInflater().inflate(R.layout.activity_center_reset_psw2, null);
        // Injection has to happen before the listeners below are set, since the annotated fields
        // stay null until then.
        ViewUtils.inject(this, contentView);

        obtainButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();//退出
        } else if (v == obtainButton) {
            requestValidateCode();//请求验证码
        } else if (v == submitButton) {
            submitNewPsw();//设置新密码
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        super.onDestroy();
    }

    /**
     * 提交新密码
     */
    private void submitNewPsw() {
        String phone = phoneInput.getText().toString().trim();//电话号码

        String newPsw = pswInput.getText().toString().trim();//新密码

        String validateCode = validateInput.getText().toString().trim();//验证码

        String confirmPsw = confirmPswInput.getText().toString().trim();//确认密码

        // All four fields must be non-empty after trimming before the passwords are compared; the
        // first failed check shows a toast and stops.
        if (TextUtils.isEmpty(validateCode) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {

            ToastUtil.show("输入不能为空");
            return;
        }
        if (!newPsw.equals(confirmPsw)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }

        // The hash is made once and the same value goes both to the request and to the callback.
        final String newPswMD5 = Md5Utils.stringMd5(newPsw);

        // Besides the hash, the callback also gets the plain password as typed after trimming.
        ResetPasswordApi.resetPassword(phone, validateCode, newPswMD5, new ResetPswSaveCallback(this, newPswMD5, phone, newPsw));

    }

    /**
     * 请求验证码
     */
    private void requestValidateCode() {

        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(BaseApplication.getAppContext(), "手机号不能为空");
        } else {
            // One helper per activity, made on the first request and restarted on each later one;
            // onDestroy stops it before super.onDestroy.
            if (loadingHelper == null) {
                loadingHelper = new SendCodeCountdown(obtainButton);
            }
            loadingHelper.start();

            VerifyCodeApi.sendPlainCode(phone, new ResetPswLogCallback(this));
        }

    }
}
