/*
 * Changes the account's phone number with two codes, one sent to the current number and one to the
 * new number. Each request has its own countdown helper on its own button. The old number must
 * match the phone stored in the session before its code is requested. Submit needs all four fields
 * and hands both numbers and both codes to ChangePhoneApi, whose reply goes to a
 * ResetPhoneLoginCallback given this activity. Views are found by id in createContent, and
 * onStartHook does nothing.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.ChangePhoneApi;
import com.sy.client.center.model.api.VerifyCodeApi;
import com.sy.client.common.SendCodeCountdown;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.LabelEditText;

public class ResetPhoneActivity extends BaseTitleActivity implements View.OnClickListener {

    private LabelEditText newPhoneInput;
    private LabelEditText oldPhoneInput;

    private EditText newValidateInput;
    private EditText oldValidateInput;

    private TextView obtainNewButton;
    private TextView obtainOldButton;
    private TextView submitButton;

    /**
     * Two separate helpers, so counting down on one button does not block the other; each is made
     * on its first request and stopped in onDestroy.
     */
    private SendCodeCountdown oldLoadingHelper;
    private SendCodeCountdown newLoadingHelper;

    @Override
    protected void onStartHook() {

    }

    @Override
    protected View createContent() {
        View contentView = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_setphone, null);
        oldPhoneInput = (LabelEditText) contentView.findViewById(R.id.content_setphone_let_number_old);

        oldValidateInput = (EditText) contentView.findViewById(R.id.content_setphone_et_validate_old);

        newPhoneInput = (LabelEditText) contentView.findViewById(R.id.content_setphone_let_number_new);

        newValidateInput = (EditText) contentView.findViewById(R.id.content_setphone_et_validate_new);

        obtainOldButton = (TextView) contentView.findViewById(R.id.content_setphone_tv_obtain_old);
        obtainNewButton = (TextView) contentView.findViewById(R.id.content_setphone_tv_obtain_new);
        submitButton = (TextView) contentView.findViewById(R.id.content_setphone_tv_ok);

        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        titleView.setTitleText("修改手机");

        obtainOldButton.setOnClickListener(this);
        obtainNewButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == obtainOldButton) {
            requestOldValidateCode();
        } else if (v == obtainNewButton) {
            requestNewValidateCode();
        } else if (v == submitButton) {
            submitPhoneChange();
        }
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs first and the helpers are stopped after it, the reverse order
        // of the other screens in this package.
        super.onDestroy();

        if (oldLoadingHelper != null) {
            oldLoadingHelper.stop();
        }

        if (newLoadingHelper != null) {
            newLoadingHelper.stop();
        }
    }

    /**
     * 请求老电话号码验证码
     */
    private void requestOldValidateCode() {
        String oldPhone = oldPhoneInput.getText().trim();
        // Both sides are trimmed and compared exactly, so the typed number must equal the session
        // phone character for character; a mismatch stops here before any countdown starts.
        if (!BaseApplication.getSession().phone.trim().equals(oldPhone)) {
            ToastUtil.show("请输入当前登录的手机号");
            return;
        }

        if (oldLoadingHelper == null) {
            oldLoadingHelper = new SendCodeCountdown(obtainOldButton);
        }

        oldLoadingHelper.start();

        // The current number gets its code through sendPlainCode, while the new number below uses
        // sendVerifyCode.
        VerifyCodeApi.sendPlainCode(oldPhone, new ResetPhoneResponseLogCallback(this));
    }

    /**
     * 请求新电话号码验证码
     */
    private void requestNewValidateCode() {
        String newPhone = newPhoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.show("手机号码不能为空");
        } else {

            if (newLoadingHelper == null) {
                newLoadingHelper = new SendCodeCountdown(obtainNewButton);
            }

            newLoadingHelper.start();

            VerifyCodeApi.sendVerifyCode(newPhone, new ResetPhoneLogCallback(this));
        }
    }

    /**
     * 修改手机号码提交
     */
    private void submitPhoneChange() {
        String oldPhone = oldPhoneInput.getText().toString().trim();
        String newPhone = newPhoneInput.getText().toString().trim();
        String oldValidate = oldValidateInput.getText().toString().trim();
        String newValidate = newValidateInput.getText().toString().trim();

        // Any of the four fields empty after trimming blocks the request with a short toast; the
        // codes are sent as the trimmed text.
        if (TextUtils.isEmpty(oldValidate) || TextUtils.isEmpty(newValidate) || TextUtils.isEmpty(oldPhone) || TextUtils.isEmpty(newPhone)) {
            Toast.makeText(BaseApplication.getAppContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
        } else {

            ChangePhoneApi.changePhone(oldPhone, String.valueOf(oldValidate), newPhone, String.valueOf(newValidate), new ResetPhoneLoginCallback(this));

        }
    }
}
