/*
 * Offers a choice of payment method. createContent sets up the title bar, inflates and injects the
 * layout, and listens on both method containers. The back button finishes the screen, and the
 * WeChat container opens PayDemoActivity.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;

/**
 * 
 * 微信和支付宝支付选择
 * 
 */
public class PaySelectActivity extends BaseTitleActivity implements
		OnClickListener {
    @ViewInject(R.id.pay_item_rl_wechat_contianer)
    private RelativeLayout wechatContainer;
    @ViewInject(R.id.pay_item_rl_ali_contianer)
    private RelativeLayout aliContainer;

    @Override
    protected void onStartHook() {

    }

    private void gotoPayDemo(){
	startActivity(new Intent(BaseApplication.getAppContext(), PayDemoActivity.class));
    }
    @Override
	public void onClick(View v) {
		// Views are compared by identity against the injected containers, so createContent must
		// have run before any click arrives.
		if (v == titleView.getLeftView()) {
			finish();
		}else if(v == wechatContainer){
		    gotoPayDemo();
		}
	}

    @Override
    protected View createContent() {
	titleView.setTitleText("支付方式");
	titleView.setLeftButton(null, R.drawable.global_back, this);
	titleView.setTitleRightVisibility(false);
	
	View v = getLayoutInflater().inflate(R.layout.activity_pay_select, null);
	// Injection must come before the setOnClickListener calls below, which would otherwise
	// dereference null fields.
	ViewUtils.inject(this, v);
	
	wechatContainer.setOnClickListener(this);
	aliContainer.setOnClickListener(this);
	return v;
    }
	
   
}
