/*
 * Shows the details of a room for sale: an image pager with page dots, a title, date and label
 * tags, house attributes, a description and address, and a button to call the contact. onStartHook
 * takes "roomid" and an optional Room from the intent and calls RoomInfoApi.getRoomInfo with a
 * HouseDescBuyCallback that holds this activity and the Room. createContent wires the title bar,
 * the call button and the pager adapter built over imageViews. The view fields are package-private
 * so helper classes in this package can reach them. onDestroy clears the adapter.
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

/**
 * 买房房屋详情
 */
public class HouseDescBuyActivity extends BaseTitleActivity implements
		View.OnClickListener {

	/**
	 * Views shown by the pager; HouseDescBuyPagerAdapter is constructed over this list.
	 */
	List<View> imageViews;
	HouseDescBuyPagerAdapter imageAdapter;

	// **********************房屋滚动轮显示************************
	@ViewInject(R.id.house_desc_buy_vp_image)
	private ViewPager imagePager;
	/**
	 * Created empty in createContent, next to the pager adapter.
	 */
	protected List<String> picUrls;

	/**
	 * Protected, so other classes in this package can read and update it.
	 */
	protected int currentIndex; // 当前页id

	@ViewInject(R.id.house_desc_buy_ll_pios)
	LinearLayout pointsLayout; // 小圆点布局

	@ViewInject(R.id.house_desc_buy_tv_title)
	TextView roomTitleView; // 标题

	@ViewInject(R.id.house_desc_buy_tv_date)
	TextView dateView; // 日期

	/**
	 * The sale, book, school, exemption and watch labels are separate injected tag views.
	 */
	@ViewInject(R.id.house_desc_buy_tv_lab_sale)
	TextView saleLabelView;

	@ViewInject(R.id.house_desc_buy_tv_lab_book)
	TextView bookLabelView; // 预约看房标签

	@ViewInject(R.id.house_desc_buy_tv_lab_school)
	TextView schoolLabelView; // 学区房标签

	@ViewInject(R.id.house_desc_buy_tv_lab_exemption)
	TextView exemptionLabelView;

	@ViewInject(R.id.house_desc_buy_tv_lab_watch)
	TextView watchLabelView;

	// *************************房屋信息***************************
	@ViewInject(R.id.house_desc_buy_tv_price)
	TextView priceView;

	@ViewInject(R.id.house_desc_buy_tv_housetype)
	TextView houseTypeView;

	@ViewInject(R.id.house_desc_buy_tv_area)
	TextView areaView;

	@ViewInject(R.id.house_desc_buy_tv_floor)
	TextView floorView;

	@ViewInject(R.id.house_desc_buy_tv_fitment)
	TextView fitmentView; // 装修

	@ViewInject(R.id.house_desc_buy_tv_orientations)
	TextView orientationsView;

	@ViewInject(R.id.house_desc_buy_tv_age)
	TextView ageView;

	/**
	 * Facilities go into a single text view here, not one view per item as in the rental screen.
	 */
	@ViewInject(R.id.house_desc_buy_tv_facility)
	TextView facilityView;

	@ViewInject(R.id.house_desc_buy_tv_desc)
	TextView descView;

	@ViewInject(R.id.house_desc_buy_tv_addr)
	TextView addrView;

	@ViewInject(R.id.house_desc_buy_tv_contact_name)
	TextView contactNameView;

	@ViewInject(R.id.house_desc_buy_tv_contact_telephone)
	TextView contactTelephoneView;

	@ViewInject(R.id.house_desc_buy_tv_contact_call)
	private TextView contactCallView;

	/**
	 * Reads the number shown in contactTelephoneView; empty or blank text shows a toast instead of
	 * the call dialog.
	 */
	private void callContact() {
		String telephone = contactTelephoneView.getText().toString().trim();
		if (TextUtils.isEmpty(telephone)) {
			ToastUtil.show("没有获取到电话号码");
		} else {
			DialogUtils.showCallDialog(this, telephone);
		}
	}

	@Override
	protected void onStartHook() {
		Intent intent = getIntent();
		// A missing "roomid" becomes 0, and getExtras() must not be null.
		int id = intent.getExtras().getInt("roomid");
		Room room = (Room) intent.getSerializableExtra("room");
		Logger.logDebug(HouseDescBuyActivity.class.getSimpleName(), "id:" + id);
		// The Room from the intent, possibly null, goes to the callback together with this
		// activity.
		RoomInfoApi.getRoomInfo(id, new HouseDescBuyCallback(this, room));

	}

	@Override
	protected View createContent() {
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("房屋信息");

		View v = getLayoutInflater().inflate(R.layout.activity_house_desc_buy,
				null);
		// Must run before contactCallView and imagePager are touched.
		ViewUtils.inject(this, v);

		// 设置组件监听
		contactCallView.setOnClickListener(this);

		imageViews = new ArrayList<View>();
		picUrls = new ArrayList<String>();
		imageAdapter = new HouseDescBuyPagerAdapter(this, imageViews);
		imagePager.setAdapter(imageAdapter);
		imagePager
				.setOnPageChangeListener(new HouseDescBuyPageChangeListener(
						this));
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
		// imageAdapter is created in createContent, which must have run before destruction.
		imageAdapter.clear();
	}
}
