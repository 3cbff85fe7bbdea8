/*
 * Shows a pull-to-refresh list of rooms with room-type and price filter popups, and opens the
 * detail screen for a tapped room. createContent builds the views, reads area, type, house and
 * coordinates from the launching intent, then makes the first loadRooms call. loadRooms sends one
 * of two list requests, depending on area, and hands this activity and the triggering view to a
 * callback. The popup listeners and the refresh listener also receive this activity, so the fields
 * here are state shared with those helper classes. Item clicks map the list position back into
 * rooms and pass its roomid on.
 */
package com.sy.client.home.controller.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.common.roomlist.HouseCapsuleAdapter;
import com.sy.client.home.controller.fragment.HouseListFragment;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnHouseMarkList;
import com.sy.client.home.model.rent.RoomListApi;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HouseCapsuleListActivity extends BaseTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Page number sent with every list request; it starts at 1.
	 */
	int page = 1;
	HouseCapsuleAdapter adapter;
	@ViewInject(R.id.house_list_lv_container)
	private PullToRefreshListView listView;
	/**
	 * The adapter is built over this same list object, so rooms and the rows shown stay in step
	 * only while this reference is not replaced.
	 */
	List<Room> rooms;


	/**
	 * Non-selectable list header; createContent sets its initial text showing a count of zero.
	 */
	TextView headerView;

	// 户型ui
	@ViewInject(R.id.house_list_tv_house_type)
	TextView houseTypeView;

	@ViewInject(R.id.house_list_ll_container)
	private LinearLayout container;

	@ViewInject(R.id.house_list_tv_rental)
	TextView rentalView;

	ProgressDialog progressDialog;



	/**
	 * loadRooms shows the progress dialog only while this is 0; onStartHook sets it back to 0.
	 */
	int state; // 0:代表初始化数据

	@Override
	protected void onStartHook() {
		Logger.logDebug(HouseListFragment.class.getSimpleName(), "initData");
		state = 0;

		
	}

	/**
	 * view is handed to whichever callback is created; the first load from createContent passes
	 * null.
	 */
	protected void loadRooms(View view) {
		if (state == 0) {
			progressDialog.show();
		}
		// Stays 0 unless area is 2 and a house came with the intent.
		int house_id = 0;
		// area 2 lists rooms by house id; every other area value, including 0 when the extra is
		// missing, takes the coordinate branch.
		if(2 == area) {
			house_id = house != null ? house.id : 0;
			Logger.logDebug(HouseCapsuleListActivity.class.getSimpleName(), "getlocationRoomlist...");
			RoomListApi.listRooms(house_id, type, page, typeFilter, priceFilter, new LocationRoomListCallback(this, view));
		}else {
			// With no coordinates, nothing is requested and the dialog closes.
			if(latLngs != null && latLngs.length>0) {
				// Reads entries 0 to 3 of latLngs and sends them as four pairs, in the order
				// (3,0), (1,0), (3,2), (1,2), followed by page and both filters.
				RoomListApi.listRoomsInArea(type, latLngs[3], latLngs[0], latLngs[1], latLngs[0],latLngs[3],latLngs[2],latLngs[1],latLngs[2],page, typeFilter, priceFilter, new AreaRoomListCallback(this, view));
			} else {
				progressDialog.dismiss();
			}
		}
		
	}

	/**
	 * Builds the price popup: eight option views share one listener, which also receives the popup
	 * view and window.
	 */
	private void showRentPopup() {
		View popupView = View.inflate(this, R.layout.popwindow_house_list_rental, null);
		RelativeLayout rl = new RelativeLayout(BaseApplication.getAppContext());
		rl.addView(popupView);
		// The cast holds because addView on a RelativeLayout gives the child
		// RelativeLayout.LayoutParams; the 8dp side margins therefore apply inside the full-width
		// wrapper.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
		p.leftMargin = ContextUtils.dpToPx(8);
		p.rightMargin = ContextUtils.dpToPx(8);
		p.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		PopupWindow mPopupWindow = new PopupWindow(rl, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable is set on the PopupWindow so that touching outside it can dismiss
		// it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOnDismissListener(new HouseCapsuleDismissListener(this));
		// Drops down below the filter bar, shifted right to the x position of the price label.
		mPopupWindow.showAsDropDown(container, (int) rentalView.getX(), 0);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 70% opacity while the popup is open.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		// 获取价格相关的组件
		TextView rent1 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent1);
		TextView rent2 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent2);
		TextView rent3 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent3);
		TextView rent4 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent4);
		TextView rent5 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent5);
		TextView rent6 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent6);
		TextView rent7 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent7);
		TextView rent8 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_rent8);

		// The popup root is registered too, so taps on the empty popup area also reach this
		// listener.
		PriceFilterClickListener listener = new PriceFilterClickListener(this, rent1, rent2, rent3, rent4, rent5, rent6, rent7, rent8, popupView, mPopupWindow);
		popupView.setOnClickListener(listener);
		rent1.setOnClickListener(listener);
		rent2.setOnClickListener(listener);
		rent3.setOnClickListener(listener);
		rent4.setOnClickListener(listener);
		rent5.setOnClickListener(listener);
		rent6.setOnClickListener(listener);
		rent7.setOnClickListener(listener);
		rent8.setOnClickListener(listener);
	}


	/**
	 * Same construction as showRentPopup, but with six room-type options and a different dismiss
	 * listener.
	 */
	private void showTypePopup() {
		View popupView = View.inflate(this, R.layout.popwindow_house_list_type, null);
		RelativeLayout rl = new RelativeLayout(BaseApplication.getAppContext());
		rl.addView(popupView);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
		p.leftMargin = ContextUtils.dpToPx(8);
		p.rightMargin = ContextUtils.dpToPx(8);
		p.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		PopupWindow mPopupWindow = new PopupWindow(rl, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOnDismissListener(new PopupDismissListener(this));
		// Anchored at the room-type label's x position.
		mPopupWindow.showAsDropDown(container, (int) houseTypeView.getX(), 0);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		// 获取户型相关的组件
		TextView type1 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type1);
		TextView type2 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type2);
		TextView type3 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type3);
		TextView type4 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type4);
		TextView type5 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type5);
		TextView type6 = (TextView) popupView.findViewById(R.id.pop_house_list_tv_type6);

		RoomCountClickListener tlistener = new RoomCountClickListener(this, type1, type2, type3, type4, type5, type6, popupView, mPopupWindow);
		popupView.setOnClickListener(tlistener);
		type1.setOnClickListener(tlistener);
		type2.setOnClickListener(tlistener);
		type3.setOnClickListener(tlistener);
		type4.setOnClickListener(tlistener);
		type5.setOnClickListener(tlistener);
		type6.setOnClickListener(tlistener);
	}

	/**
	 * ViewUtils.inject must run before any injected field such as listView is used. The intent
	 * extras are read before loadRooms(null), because loadRooms depends on area, type, house and
	 * latLngs.
	 */
	@Override
	protected View createContent() {
		titleView.setLeftButton("取消", null, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("房屋列表");

		View v = getLayoutInflater().inflate(R.layout.activity_house_list, null);
		ViewUtils.inject(this, v);

		// The adapter shares this list, and onItemClick indexes it by click position less the headers.
		rooms = new ArrayList<Room>();
		adapter = new HouseCapsuleAdapter(rooms);
		listView.setAdapter(adapter);

		houseTypeView.setText("房型");
		rentalView.setText("价格");

		// 初始化progressDialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		// 设置上下拉刷新模式
		listView.setMode(Mode.BOTH);
		// 加入头部，为当前区域所有房源数量
		headerView = new TextView(this);
		headerView.setTextSize(18);
		headerView.setText("附近共0个房源");
		// Adding this header shifts every item position by one, which is why onItemClick subtracts
		// the header count.
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		// Mode.BOTH enables both pull-down and pull-up, and both are routed to this one listener.
		listView.setOnRefreshListener(new HouseCapsuleRefreshListener(this));
		listView.setOnItemClickListener(this);

		// 初始化其他组件
		houseTypeView.setOnClickListener(this);
		rentalView.setOnClickListener(this);

		Intent intent = this.getIntent();
		// getExtras() must be non-null here; a missing "area" or "type" key reads as 0.
		area = intent.getExtras().getInt("area");
		type = intent.getExtras().getInt("type");
		house = (ReturnHouseMarkList.House) intent.getSerializableExtra("house");
		// latLngs is null when the extra is absent, and loadRooms then only dismisses the dialog.
		latLngs = intent.getExtras().getDoubleArray("latlngs");
		
		
		// 第一次加载数据
		loadRooms(null);
		return v;
	}

	@Override
	public void onClick(View v) {
		// The title's left button was registered with this listener, so tapping it finishes the
		// activity.
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == houseTypeView) {
			Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了户型");
			showTypePopup();
		} else if (v == rentalView) {
			Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了租金");
			showRentPopup();
		}
	}



	/**
	 * Set from the intent in createContent. typeFilter and priceFilter start at 0.
	 */
	private int area;
	/**
	 * Sent with both list requests.
	 */
	private int type;
	private ReturnHouseMarkList.House house;
	private double[] latLngs; //经纬度
	/**
	 * Both filters start at 0 and are sent with each list request. They are protected so that
	 * helper classes in this package can change them.
	 */
	protected int typeFilter;
	protected int priceFilter;


	/**
	 * Opens HouseDescCapsuleActivity, which reads "roomid" from its extras in createContent.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(BaseApplication.getAppContext(), HouseDescCapsuleActivity.class);
		// Positions count the list's headers.
		position -= listView.getRefreshableView().getHeaderViewsCount();
		// For example, if the header count is 2, clicking position 3 reads rooms index 1. No
		// "room" extra is added, so the detail screen's room field will be null.
		intent.putExtra("roomid", rooms.get(position).roomid);
		Logger.logDebug(HouseCapsuleListActivity.class.getSimpleName(), "id:"+rooms.get(position).roomid);
		startActivity(intent);
		
	}

}
