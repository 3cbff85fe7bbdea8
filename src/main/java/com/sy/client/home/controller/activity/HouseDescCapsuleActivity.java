/*
 * Shows the details of a capsule room: an image pager with page dots, price, description, address,
 * facility views and a contact call button. Unlike the other detail screens, createContent reads
 * "roomid" and "room" from the intent into fields, and onStartHook then requests info for roomId
 * through a HouseDescCapsuleLoadCallback that receives only this activity.
 * HouseCapsuleListActivity opens this screen with only "roomid" set. onDestroy clears the pager
 * adapter.
 */
package com.sy.client.home.controller.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.rent.RoomInfoApi;
import com.sy.client.util.DialogUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseDescCapsuleActivity extends BaseTitleActivity implements
		View.OnClickListener {

	// **********************房屋滚动轮显示************************
	@ViewInject(R.id.house_desc_capsule_vp_image)
	private ViewPager imagePager;
	/**
	 * Created empty in createContent, alongside imageViews and the pager adapter.
	 */
	protected List<String> picUrls;
	List<View> imageViews;
	HouseDescCapsulePagerAdapter imageAdapter;

	protected int currentIndex; // 当前页id

	@ViewInject(R.id.house_desc_capsule_tv_title)
	TextView roomTitleView; // 标题

	@ViewInject(R.id.house_desc_capsule_ll_pios)
	protected ViewGroup pointsLayout; // 小圆点布局

	@ViewInject(R.id.house_desc_capsule_tv_price)
	TextView priceView;

	@ViewInject(R.id.house_desc_capsule_tv_desc)
	TextView descView; // 房屋描述

	@ViewInject(R.id.house_desc_capsule_tv_addr)
	TextView addrView;

	@ViewInject(R.id.house_desc_capsule_tv_fat_wifi)
	TextView wifiView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_network)
	TextView networkView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_fitness)
	TextView fitnessView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_park)
	TextView parkView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_food)
	TextView foodView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_shopping)
	TextView shoppingView;

	@ViewInject(R.id.house_desc_capsule_tv_facility_plane)
	TextView planeView;

	@ViewInject(R.id.house_desc_capsule_tv_contact_name)
	TextView contactNameView;

	@ViewInject(R.id.house_desc_capsule_tv_contact_telephone)
	TextView contactTelephoneView;

	@ViewInject(R.id.house_desc_capsule_tv_call)
	private TextView contactCallView;

	/**
	 * Trimmed text from the telephone view; an empty result shows a toast and no dialog.
	 */
	private void callContact() {
		String telephone = contactTelephoneView.getText().toString().trim();
		if (TextUtils.isEmpty(telephone)) {
			ToastUtil.show("没有获取到电话号码");
		} else {
			DialogUtils.showCallDialog(this, telephone);
		}
	}

	/**
	 * Set in createContent. onStartHook sends it, so createContent must run first or id 0 is
	 * requested.
	 */
	private int roomId;
	/**
	 * Kept as a field instead of being passed to the callback; null when the intent has no "room"
	 * extra, as when launched from HouseCapsuleListActivity.
	 */
	Room room;

	@Override
	protected void onStartHook() {
		Logger.logDebug(HouseDescCapsuleActivity.class.getSimpleName(), "id:" + roomId);
		RoomInfoApi.getRoomInfo(roomId, new HouseDescCapsuleLoadCallback(this));
	}

	@Override
	protected View createContent() {
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("房屋信息");

		View v = getLayoutInflater().inflate(R.layout.activity_house_desc_capsule, null);
		// Injection precedes every use of the annotated views below.
		ViewUtils.inject(this, v);

		// 设置组件监听
		contactCallView.setOnClickListener(this);

		// 初始化imagePager
		imageViews = new ArrayList<View>();
		picUrls = new ArrayList<String>();
		imageAdapter = new HouseDescCapsulePagerAdapter(this, imageViews);
		imagePager.setAdapter(imageAdapter);
		imagePager.setOnPageChangeListener(new HouseDescCapsulePageListener(this));
		
		Intent intent = getIntent();
		// getExtras() must be non-null; a missing key yields 0.
		roomId = intent.getExtras().getInt("roomid");
		room = (Room) intent.getSerializableExtra("room");
		

		return v;
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == contactCallView) {
			callContact();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Depends on createContent having created imageAdapter.
		imageAdapter.clear();
	}
}
