/*
 * Collects free-text feedback and sends it with FeedbackApi when the user is logged in.
 * createContent finds the input and submit views. onStartHook then configures the title bar and
 * the submit listener, so it relies on those fields being assigned first. Login is judged by a
 * non-null session loginBean.
 */
package com.sy.client.center.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.FeedbackApi;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

public class FeedbackActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView submitView;
    private EditText feedbackEdit;

    @Override
    protected void onStartHook() {
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        titleView.setTitleText("意见反馈");
        feedbackEdit.clearFocus();
        submitView.setOnClickListener(this);
        // This check only warns; submitting is blocked separately in onClick.
        if (BaseApplication.getSession().loginBean == null) {
            ToastUtil.showToast("请先登录");
        }
    }


    @Override
    protected View createContent() {
        View inflate = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_feedback, null);
        feedbackEdit = (EditText) inflate.findViewById(R.id.content_setting_et_feedback);
        submitView = (TextView) inflate.findViewById(R.id.content_setting_tv_feedback);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == submitView) {
            Logger.logDebug(FeedbackActivity.class.getSimpleName(), "点击了feedback");
            // The text is not trimmed, so feedback made only of whitespace passes the empty check
            // and is sent.
            String content = feedbackEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("意见为空");
            } else {
                if(BaseApplication.getSession().loginBean == null){
                    ToastUtil.showToast("请先登录");
                }else{
                    // FeedbackCallback receives this activity so it can handle the response.
                    FeedbackApi.sendFeedback(content, new FeedbackCallback(this));
                }
            }
        }
    }
}
