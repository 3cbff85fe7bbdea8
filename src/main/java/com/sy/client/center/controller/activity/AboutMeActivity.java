/*
 * Builds a static about screen: a title bar whose left button closes the activity, and a layout
 * whose text view shows the configured server host.
 */
package com.sy.client.center.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.common.ApiEndpoints;

public class AboutMeActivity extends BaseTitleActivity implements View.OnClickListener {
    @Override
    protected void onStartHook() {

    }

    private TextView urlView;

    @Override
    protected View createContent() {
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        titleView.setTitleText("关于我们");
        View contentView = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_about_me, null);
        urlView = (TextView) contentView.findViewById(R.id.center_about_me_tv_url);
        // The label text is joined to ApiEndpoints.serverHost once, when the content is built, so
        // a later change to that field does not appear on this screen.
        urlView.setText("地址：" + ApiEndpoints.serverHost);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        }
    }

}
