/*
 * Presents an events menu with two items; tapping either one shows the shared waiting dialog
 * instead of opening a screen, and the back button finishes the activity.
 */
package com.sy.client.center.controller.activity;

import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.util.DialogUtils;
import com.sy.client.view.CenterItem;

public class ActivityActivity extends BaseTitleActivity implements View.OnClickListener{

    @ViewInject(R.id.center_activity_ci_find)
    private CenterItem findItem;
    @ViewInject(R.id.center_activity_ci_rent)
    private CenterItem rentItem;
    
    @Override
    protected void onStartHook() {

    }

    @Override
    protected View createContent() {
        View view = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_activity, null);
        // Fields annotated with ViewInject are null until this call, so the listener setup below
        // must come after it.
        ViewUtils.inject(this, view);
        titleView.setTitleText("活动");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        
        findItem.setOnClickListener(this);
        rentItem.setOnClickListener(this);
        
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each branch returns at once, so a click is handled by at most one of the checks; the
        // back button is tested first.
        if(v == titleView.getLeftView()){
            finish();
            return;
        }
        
        if(v == findItem){
            DialogUtils.showWaitingDialog(this);
            return;
        }

        if(v == rentItem){
            DialogUtils.showWaitingDialog(this);
            return;
        }
    }
    
    
}
