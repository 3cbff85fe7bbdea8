/*
 * Shows the details of one rental room: an image pager with page dots, text fields for room
 * attributes and facilities, and a button to call the agent. onStartHook reads the room id and an
 * optional Room from the intent and requests the room info, passing this activity and the Room to
 * HouseDescCallback. createContent inflates the layout, injects the views and attaches the pager
 * adapter to the imageViews list. The fields are package-private or protected, so helper classes
 * in this package can reach them. onDestroy clears the pager adapter.
 */
package com.sy.client.home.controller.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

public class HouseDescActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Backing list for imageAdapter; the adapter is built over this list.
	 */
	List<View> imageViews;
	HouseDescPagerAdapter imageAdapter;

	// **********************房屋滚动轮显示************************
	@ViewInject(R.id.house_desc_vp_image)
	private ViewPager imagePager;
	/**
	 * Created empty in createContent.
	 */
	protected List<String> picUrls;

	/**
	 * Public, unlike the protected index in the other detail screens.
	 */
	public int currentIndex; // 当前页id

	@ViewInject(R.id.house_desc_tv_title)
	TextView roomTitleView; // 标题

	@ViewInject(R.id.house_desc_tv_price)
	TextView priceView;

	@ViewInject(R.id.house_desc_ll_pios)
	LinearLayout pointsLayout; // 小圆点布局

	@ViewInject(R.id.house_desc_tv_orientation)
	TextView orientationView; // 朝向

	@ViewInject(R.id.house_desc_tv_floor)
	TextView floorView; // 楼层

	@ViewInject(R.id.house_desc_tv_area)
	TextView areaView; // 面积

	@ViewInject(R.id.house_desc_tv_zoon)
	TextView zoneView; // 所在板块

	@ViewInject(R.id.house_desc_tv_layout)
	TextView layoutView; // 户型

	@ViewInject(R.id.house_desc_tv_rent_model)
	TextView rentModelView; // 出租方式

	@ViewInject(R.id.house_desc_tv_facility_bed)
	TextView bedView;

	@ViewInject(R.id.house_desc_tv_facility_air_condition)
	TextView airConditionView; // 空调

	@ViewInject(R.id.house_desc_tv_facility_calorifier)
	TextView calorifierView; // 热水器

	@ViewInject(R.id.house_desc_tv_facility_heating)
	TextView heatingView; // 暖气

	@ViewInject(R.id.house_desc_tv_facility_network)
	TextView networkView;

	@ViewInject(R.id.house_desc_tv_facility_refrigerator)
	TextView refrigeratorView; // 冰箱

	@ViewInject(R.id.house_desc_tv_facility_tv)
	TextView tvView; // 电视

	@ViewInject(R.id.house_desc_tv_facility_washer)
	TextView washerView; // 洗衣机

	@ViewInject(R.id.house_desc_tv_desc)
	TextView descView; // 房屋描述

	@ViewInject(R.id.house_desc_tv_addr)
	TextView addrView;

	@ViewInject(R.id.house_desc_tv_agent_name)
	TextView agentNameView;

	@ViewInject(R.id.house_desc_tv_agent_telephone)
	TextView agentTelephoneView;

	@ViewInject(R.id.house_desc_tv_call)
	private TextView callView;

	/**
	 * The number is read back from the displayed text, so it only works after that view has been
	 * filled. Whitespace alone counts as empty because of trim.
	 */
	private void callAgent() {
		String telephone = agentTelephoneView.getText().toString().trim();
		if (TextUtils.isEmpty(telephone)) {
			ToastUtil.show("没有获取到电话号码");
		} else {
			DialogUtils.showCallDialog(this, telephone);
		}
	}

	@Override
	protected void onStartHook() {
		Intent intent = getIntent();
		// getExtras() must be non-null; a missing "roomid" requests id 0.
		int id = intent.getExtras().getInt("roomid");
		// Null when the sender added no "room" extra; it is passed to the callback as given.
		Room room = (Room) intent.getSerializableExtra("room");
		Logger.logDebug(HouseDescActivity.class.getSimpleName(), "id:" + id);
		RoomInfoApi.getRoomInfo(id, new HouseDescCallback(this, room));

	}

	@Override
	protected View createContent() {
		View v = getLayoutInflater().inflate(R.layout.activity_house_desc, null);
		// Injection must happen before callView and imagePager are used below.
		ViewUtils.inject(this, v);

		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("房屋信息");
		
		// 初始化组件监听
		callView.setOnClickListener(this);

		imageViews = new ArrayList<View>();
		picUrls = new ArrayList<String>();
		imageAdapter = new HouseDescPagerAdapter(this, imageViews);
		// The page change listener gets this activity, so it can work with fields such as
		// currentIndex and pointsLayout.
		imagePager.setAdapter(imageAdapter);
		imagePager.setOnPageChangeListener(new HouseDescPageChangeListener(this));

		return v;
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == callView) {
			callAgent();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy(); imageAdapter was created in createContent, so that method
		// must have run first.
		imageAdapter.clear();
	}

}
