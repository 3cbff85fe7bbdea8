/*
 * Shows the signed-in user's bills as a list and opens a bill's details on tap. createContent
 * inflates the layout, sets up the title bar and binds an empty records list to a BillingAdapter.
 * onStartHook then requests the first page from BillingRequest using the session's community info,
 * and attaches the adapter and the item listener. Tapping a row passes that row's BillingTitle
 * from records to BillingDescActivity under the key "bean".
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.BillingRequest;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.community.model.title.BillingTitle;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的账单-列表
 * 
 */
public class BillingActivity extends BaseTitleActivity implements
		OnClickListener, OnItemClickListener {
	private ListView listView;

	/**
	 * Created in createContent around records, so onStartHook relies on createContent having run
	 * first.
	 */
	BaseAdapter adapter;
	// 列表数据
	List<BillingTitle> records;
	TextView emptyView;

	@Override
	protected void onStartHook() {
		// 加载数据
		ReturnGetCommunityInfo.CommunityInfo info = BaseApplication
				.getSession().communityInfo;
		if (info != null) {
			Logger.logDebug(BillingActivity.class.getSimpleName(),
					info.userid + "");

			// Requests page 1 with 20 rows; the callback receives this activity.
			BillingRequest.getZhangdanNotice(1, 20, info.userid,
					new BillingCallback(this));
		} else {
			ToastUtil.show("您还没有关注的小区");
		}

		// The adapter is attached even when no community is followed, so in that case the list
		// just stays empty.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected View createContent() {
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_billing, null);
		listView = (ListView) contentView
				.findViewById(R.id.billing_lv_list);
		emptyView = (TextView) contentView.findViewById(R.id.billing_tv_normal);
		// ---------------标题-----------------------------------------
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("我的账单");
		// --------------初始化-----------------------------------------
		records = new ArrayList<BillingTitle>();
		adapter = new BillingAdapter(this, records);
		return contentView;
	}

	// ---------------监听器---------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(BaseApplication.getAppContext(),
				BillingDescActivity.class);
		// position indexes records directly, so records must hold the same rows the adapter shows;
		// BillingDescActivity reads this extra back with getSerializableExtra.
		intent.putExtra("bean", records.get(position));
		startActivity(intent);
	}
}
