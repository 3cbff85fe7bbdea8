/*
 * Resets a forgotten password through phone verification. sendCode checks the phone number, starts
 * the countdown on the obtain-code view and requests a code through VerifyCodeApi. resetPassword
 * validates four inputs, hashes the new password with MD5 and calls ResetPasswordApi. The
 * countdown instance is shared across sends and stopped in onDestroy.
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
import com.sy.client.center.model.api.ResetPasswordApi;
import com.sy.client.center.model.api.VerifyCodeApi;
import com.sy.client.common.SendCodeCountdown;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseTitleActivity implements View.OnClickListener {
    @ViewInject(R.id.content_reset_iv_clear)
    ImageView clearView;
    /**
     * The countdown is created on the first send and reused by every later send.
     */
    private SendCodeCountdown countDown;
    @ViewInject(R.id.content_reset_tv_obtain)
    private TextView obtainCodeView;
    @ViewInject(R.id.content_reset_et_validata)
    private EditText codeEdit;
    @ViewInject(R.id.content_reset_et_psw)
    private EditText pswEdit;
    @ViewInject(R.id.content_reset_tv_ok)
    private TextView okView;
    @ViewInject(R.id.content_reset_et_number)
    EditText phoneEdit;
    @ViewInject(R.id.content_reset_et_confirmpsw)
    private EditText confirmPswEdit;

    @Override
    protected void onStartHook() {

    }

    @Override
    protected View createContent() {
        titleView.setTitleText("重置");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);

        View inflate = getLayoutInflater().inflate(R.layout.activity_center_reset_psw, null);
        // Fills every ViewInject field from the inflated layout; each listener call below needs
        // these fields to be set.
        ViewUtils.inject(this, inflate);

        obtainCodeView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        okView.setOnClickListener(this);
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(new ForgetPswClearClickListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == clearView) {
            phoneEdit.setText(null);
        } else if (v == obtainCodeView) {
            sendCode();//发送验证码
        } else if (v == okView) {
            resetPassword();
        }
    }

    private void sendCode() {
        // 获取用户输入的手机号码
        String phone = phoneEdit.getText().toString().trim();
        // An empty trimmed number only shows a toast; the countdown does not start and no request
        // is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(BaseApplication.getAppContext(), "手机号不能为空");
        }else{
            if(countDown == null){
                countDown = new SendCodeCountdown(obtainCodeView);
            }
            // The countdown starts before the request is sent, whatever the request's result turns
            // out to be.
            countDown.start();
            VerifyCodeApi.sendPlainCode(phone, new ForgetPswLogCallback(this));
        }
    }

    private void resetPassword() {

        String number = phoneEdit.getText().toString().trim();
        String pwd = pswEdit.getText().toString().trim();
        String verify = codeEdit.getText().toString().trim();
        String confirmPwd = confirmPswEdit.getText().toString().trim();
        // All four fields are trimmed before the checks, so leading or trailing spaces in a
        // password are dropped.
        if (TextUtils.isEmpty(verify) || TextUtils.isEmpty(number) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast("输入不能为空");
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入的密码不一致");
        } else {
            String md5Pwd = Md5Utils.stringMd5(pwd);
            // Only the MD5 hash is sent to the server; the callback also gets the hash, the phone
            // number and the plain password.
            ResetPasswordApi.resetPassword(number, verify, md5Pwd, new ForgetPswSaveCallback(this, md5Pwd, number, pwd));
        }
    }


    @Override
    protected void onDestroy() {
        // countDown is null if no code was ever requested, which is why it is checked here.
        if(countDown != null){
            countDown.stop();
        }
        super.onDestroy();
    }


}
