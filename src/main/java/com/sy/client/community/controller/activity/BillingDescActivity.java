/*
 * Shows one bill's details and leads on to the payment choice screen. createContent injects the
 * annotated views, wires the title and pay buttons, and reads the BillingTitle that
 * BillingActivity put under "bean". It then asks BillingRequest for the bill detail at once, with
 * BillingDescCallback. onStartHook does nothing, so the detail request is made once per
 * createContent call.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.BillingRequest;
import com.sy.client.community.model.title.BillingTitle;

/**
 * 
 * 我的账单-账单详情
 * 
 */
public class BillingDescActivity extends BaseTitleActivity implements
		OnClickListener {
	@ViewInject(R.id.comm_billing_desc_tv_title)
	TextView billTitleView;
	@ViewInject(R.id.comm_billing_desc_ll_container)
	LinearLayout container;

	@ViewInject(R.id.comm_billing_desc_tv_pay)
	private TextView payButton;
	@ViewInject(R.id.comm_billing_desc_tv_date)
	TextView dateView;
	@ViewInject(R.id.comm_billing_desc_tv_total)
	TextView totalView;
	@ViewInject(R.id.comm_billing_desc_tv_managent)
	TextView managementView;

	BillingTitle billingTitle;

	private void loadDetail() {
		// Sends the push id, bill id and bill type from the nested billing record, plus the title.
		// billingTitle must already be set, which is why createContent reads the extra before
		// calling this.
		BillingRequest.getZhangdanInfo(billingTitle.billing.TuisongID,
				billingTitle.billing.zhangdanId,
				billingTitle.billing.Zhangdantype, billingTitle.title,
				new BillingDescCallback(this));
	}

	@Override
	protected void onStartHook() {

	}

	@Override
	protected View createContent() {
		View contentView = View.inflate(BaseApplication.getAppContext(),
				R.layout.activity_billing_desc, null);
		ViewUtils.inject(this, contentView);
		// ---------------标题-----------------------------------------
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("账单信息");

		payButton.setOnClickListener(this);

		billingTitle = (BillingTitle) getIntent().getSerializableExtra("bean");
		// 加载数据
		loadDetail();
		return contentView;
	}

	// ---------------监听器---------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == payButton) {
			// Opens PaySelectActivity without passing any bill data.
			startActivity(new Intent(BaseApplication.getAppContext(),
					PaySelectActivity.class));
		}
	}

}
