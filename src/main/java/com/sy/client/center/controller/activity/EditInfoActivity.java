/*
 * Edits the user's name, gender and ID card number. createContent pre-fills the inputs from the
 * session's userInfo. Pressing the right title button validates the name and reads the checked
 * gender button. It then either skips the request when nothing differs from userInfo or sends the
 * values through ProfileUpdateApi. EditInfoSaveCallback receives the activity, the session and the
 * new strings.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.ProfileUpdateApi;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.Logger;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.ToastUtil;

/**
 * 编辑资料界面
 */

public class EditInfoActivity extends BaseTitleActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * This is the gender sent to the server: 1 for the man button, 2 for the female button, 0 when
     * neither is checked. It is recomputed on every save.
     */
    int gender;
    private EditText nameEdit;
    private RadioGroup genderGroup;
    private int genderCheckId;
    private EditText idCardEdit;

    @Override
    protected void onStartHook() {

    }

    @Override
    protected View createContent() {
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setRightButton("保存", null, this);
        titleView.setTitleText("编辑信息");
        View view = getLayoutInflater().inflate(R.layout.activity_center_editinfo, null);

        nameEdit = (EditText) view.findViewById(R.id.content_editinfo_et_name);
        genderGroup = (RadioGroup) view.findViewById(R.id.content_editinfo_rg_container);
        idCardEdit = (EditText) view.findViewById(R.id.content_editinfo_et_idcard);

        genderGroup.setOnCheckedChangeListener(this);

        UserSession session = BaseApplication.getSession();
        // Without userInfo the inputs stay empty, and genderCheckId keeps its default of 0 for the
        // check call below.
        if (session.userInfo != null) {
            // Only a stored gender of 2 selects the female button; every other value, including 0,
            // selects the man button.
            if (session.userInfo.usergender == 2) {
                genderCheckId = R.id.content_editinfo_rb_female;
            } else {
                genderCheckId = R.id.content_editinfo_rb_man;
            }
            nameEdit.setText(session.userInfo.username);
            idCardEdit.setText(session.userInfo.useridcard);

        }
        genderGroup.check(genderCheckId);

        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.content_editinfo_rb_man:
                genderCheckId = 1;
                break;
            case R.id.content_editinfo_rb_female:
                genderCheckId = 2;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == titleView.getRightView()) {
            String nameStr = nameEdit.getText().toString().trim();
            String idCardStr = idCardEdit.getText().toString().trim();

            // The name is trimmed first, so input made only of spaces counts as empty and no
            // request is sent.
            if (TextUtils.isEmpty(nameStr)) {
                Toast.makeText(BaseApplication.getAppContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
            } else {
                UserSession session = BaseApplication.getSession();

                int genderId = genderGroup.getCheckedRadioButtonId();
                gender = 0;
                switch (genderId) {
                    case R.id.content_editinfo_rb_man:
                        gender = 1;
                        break;
                    case R.id.content_editinfo_rb_female:
                        gender = 2;
                        break;
                }

                // With no userInfo to compare against, the update request is always sent.
                if (session.userInfo != null) {
                    Logger.logDebug(EditInfoActivity.class.getSimpleName(), session.userInfo.username + "::" + session.userInfo.usergender);
                    Logger.logDebug(EditInfoActivity.class.getSimpleName(), nameStr + "::" + gender);

                    // All three values must match for the shortcut. If useridcard is null, equals
                    // returns false and the request goes out. Example: the same name and ID but
                    // gender changed from 1 to 2 fails the match, and updateProfile is called.
                    if (nameStr.equals(session.userInfo.username)
                            && gender == session.userInfo.usergender && idCardStr.equals(session.userInfo.useridcard)) {
                        ToastUtil.showToast("保存成功");
                        // The success toast is shown without a server call, and
                        // EditInfoFinishRunnable is posted to run 500 ms later.
                        ContextUtils.postDelayed(new EditInfoFinishRunnable(this), 500L);
                        return;
                    }
                }
                // Gender is passed as a string, for example "2"; the fourth argument is null.
                ProfileUpdateApi.updateProfile(nameStr, idCardStr,
                        gender + "", null, new EditInfoSaveCallback(this, session, nameStr, idCardStr));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_CANCELED);
    }

}
