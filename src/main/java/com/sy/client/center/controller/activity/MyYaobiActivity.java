/*
 * Shows the user's yaobi balance screen: createContent inflates and keeps the layouts and text
 * views. Each start sets the title and asks YaobiApi for the balance through a
 * MyYaobiResponseCallback that gets this activity. The switch text is wired to a
 * CancelAccountClickListener, and only the back button is handled here.
 */
package com.sy.client.center.controller.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.YaobiApi;
import com.sy.client.util.Logger;

@SuppressLint("NewApi")
public class MyYaobiActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * These views and alertDialog are package-visible, so classes in this package, such as the
     * callbacks built here, can reach them.
     */
    RelativeLayout rootLayout;
    LinearLayout listLayout;
    TextView yaobiCountText;//我的耀币
    TextView yaobiToFeesText;//耀币兑换
    protected AlertDialog alertDialog;
    protected static final Integer YAOBI_PER_YUAN = 100;

    private TextView switchText;

    private void loadYaobi() {
        UserSession session = BaseApplication.getSession();
        // The log prints "***" for any nonzero access key and "null" for zero, so the key itself
        // never reaches the log; loginBean must be non-null here.
        Logger.logDebug(MyYaobiActivity.class.getSimpleName(), "key::" + (session.loginBean.ulaccesskey != 0 ? "***" : "null"));
        YaobiApi.loadYaobi(new MyYaobiResponseCallback(this));
    }

    @Override
    protected void onStartHook() {

        titleView.setTitleText("我的耀币");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);

        // Runs on every start, so coming back to this screen reloads the balance.
        loadYaobi();//加载耀币
    }

    @Override
    protected View createContent() {

        View contentView = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_myyaobi, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.content_myyaobi_rl_container);
        listLayout = (LinearLayout) contentView.findViewById(R.id.content_myyaobi_ll_container);

        yaobiCountText = (TextView) contentView
                .findViewById(R.id.content_myyaobi_tv_myyaobi);

        yaobiToFeesText = (TextView) contentView
                .findViewById(R.id.content_myyaobi_tv_yaobi2fees);

        switchText = (TextView) contentView
                .findViewById(R.id.center_myyaobi_tv_switch);
        switchText.setOnClickListener(new CancelAccountClickListener(this));

        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();//关闭窗口
        }
    }

}
