/*
 * Shows a pull-to-refresh list of homes for sale, with layout-type and price-band filters picked
 * from two drop-down popups and sent with each request. createContent builds the screen, reads the
 * area, type, house and latlngs extras and makes the first request through loadHouses, which
 * queries RoomListApi by community id when area is 2 and otherwise by a map rectangle from
 * latlngs. Replies, refreshes and filter picks go to separate helper classes that are handed this
 * activity, so the state they may use, such as page, the two filters, loadState and rooms, is left
 * non-private.
 */
package com.sy.client.home.controller.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.sy.client.common.roomlist.HouseBuyAdapter;
import com.sy.client.home.controller.fragment.HouseListFragment;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnHouseMarkList.House;
import com.sy.client.home.model.rent.RoomListApi;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 买房，房屋列表
 */
public class HouseBuyListActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.house_list_ll_container)
	private LinearLayout containerLayout;
	@ViewInject(R.id.house_list_tv_house_type)
	TextView houseTypeView;
	@ViewInject(R.id.house_list_tv_rental)
	TextView rentalView;
	@ViewInject(R.id.house_list_lv_container)
	private PullToRefreshListView listView;
	
	/**
	 * Created in createContent; loadHouses calls show on it, so loadHouses must not run before
	 * createContent.
	 */
	ProgressDialog progressDialog;
	/**
	 * Rows backing the adapter in the same order; onItemClick indexes it by list position minus
	 * header count, so it must stay aligned with what the adapter shows.
	 */
	List<Room> rooms;// 房源列表
	BaseAdapter adapter;
	/**
	 * From the area extra; 2 selects the community-id query in loadHouses, any other value the
	 * rectangle query on latlngs.
	 */
	private int area;
	private double[] latlngs;// 经纬度数组
	protected int priceFilter;// 售价
	int page = 1;// 房源列表页
	protected int typeFilter;// 户型
	/**
	 * Only the value 0 makes loadHouses show the progress dialog; the field defaults to 0, so the
	 * first load from createContent shows it.
	 */
	int loadState;// 0 为首次数据加载
	private int houseType;// 房源类型
	/**
	 * From the house extra; only its id is read here, and when it is null the community query is
	 * sent with id 0.
	 */
	private House house;//用于保存小区信息
	TextView headerView;

	@Override
	protected void onStartHook() {
		Logger.logDebug(HouseListFragment.class.getSimpleName(), "initData");
		// Resetting to 0 makes the next loadHouses show the progress dialog again.
		loadState = 0;// 默认状态，为列表首次加载
	}
	
	/**
	 * 请求房屋列表数据
	 * 
	 * @param view
	 *            listview的头部视图
	 */
	protected void loadHouses(final View view) {
		// 如果是首次加载，显示加载对话框
		if (loadState == 0) {
			// Later loads with a non-zero loadState run without the dialog.
			progressDialog.show();
		}
		int locationid = 0;//locationid,初始为小区ID
		// Example: area 2 with a house of id 15 sends listRooms(15, houseType, page, typeFilter,
		// priceFilter, callback); with no house the id sent is 0.
		if(2 == area){//2为附近
			if (house != null) {
				locationid = house.id;
			}
			Logger.logDebug(HouseBuyListActivity.class.getSimpleName(), "getlocationRoomlist...");
			RoomListApi.listRooms(
					locationid,// 小区id
					houseType,// 房源类型
					page,// page
					typeFilter,// typeFilter
					priceFilter,// priceFilter
					new HouseBuyLocationRoomCallback(this, view));// 房源列表请求回掉
		}
		/**
		 * 区域搜房
		 */
		else if(latlngs != null && latlngs.length > 0){
			
			// latlngs needs at least four entries: [0] left, [1] bottom, [2] right, [3] top. For
			// {L, B, R, T} the corners are (T, L), (B, L), (T, R), (B, R). If neither branch
			// matches, no request is sent and the dialog closes.
			RoomListApi.listRoomsInArea(
					houseType,// 房源类型
					latlngs[3], latlngs[0],// 左上
					latlngs[1], latlngs[0],// 左下
					latlngs[3], latlngs[2],// 右上
					latlngs[1], latlngs[2],// 右下
					page,// page
					typeFilter,// typeFilter
					priceFilter,// priceFilter
					new HouseBuyAreaRoomCallback(this, view));// 房源列表请求回掉
		} else {
			progressDialog.dismiss();
		}
		
	}

	@Override
	protected View createContent() {
		titleView.setLeftButton("取消", null, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("房屋列表");// 设置标题
		View view = getLayoutInflater().inflate(R.layout.activity_house_list, null);
		// 注入控件的引用
		ViewUtils.inject(this, view);
		rooms = new ArrayList<>();// 初始化集合,用来存放room数据
		adapter = new HouseBuyAdapter(rooms);// 创建适配器，传入数据源
		rentalView.setText("售价");// 房租按钮的初始值！！！
		progressDialog = new ProgressDialog(this);// 初始化数据加载对话框
		progressDialog.setMessage("加载中...");// 默认提示
		// 设置列表可以上下都刷新
		listView.setMode(Mode.BOTH);
		// 创建头部视图
		headerView = new TextView(this);
		// 设置文本的大小
		headerView.setTextSize(18f);
		// 设置文本
		headerView.setText("附近共0个房源");
		// 把TextView的视图添加给ListView做头部视图
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		// 添加监听事件
		listView.setOnRefreshListener(new HouseBuyListRefreshListener(this));
		// 设置点击事件
		listView.setOnItemClickListener(this);
		// 设置标签点击事件
		houseTypeView.setOnClickListener(this);
		rentalView.setOnClickListener(this);
		// 得到意图传递过来的值
		Intent intent = getIntent();
		// 2为附近房屋
		area = intent.getExtras().getInt("area");
		// getExtras() must not be null or these reads throw; a missing int key reads as 0, so
		// without an area extra the rectangle path is taken.
		houseType = intent.getExtras().getInt("type");
		// 小区信息
		house = (House) intent.getSerializableExtra("house");
		// Null when the extra is absent; then, unless area is 2, loadHouses sends nothing and just
		// closes the dialog.
		latlngs = intent.getExtras().getDoubleArray("latlngs");
		// Set after addHeaderView above; older Android releases reject adding a header once an
		// adapter is set.
		listView.setAdapter(adapter);
		// 获取列表数据
		loadHouses(null);
		
		return view;
	}
	
	

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == houseTypeView) {// 楼盘类别筛选
			// 显示楼盘类别
			Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了户型");
			showTypePopup();
		} else if (v == rentalView) {
			// 显示价格筛选
			Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了租金");
			showRentPopup();
		}
	}

	/**
	 * Shows the price-band popup below containerLayout and dims the activity window; the eight
	 * band labels, the popup root and the window go to one HouseBuyPriceClickListener, and closing
	 * the popup calls HouseBuyWindowDismissListener.
	 */
	private void showRentPopup() {
		// 通过LayoutInflater的inflater方法加载一个布局文件
		View view = View.inflate(this, R.layout.popwindow_house_list_rental, null);
		// Wrapper so the inflated view gets RelativeLayout parameters; View.inflate with a null
		// root leaves it without any until addView supplies defaults.
		RelativeLayout relativeLayout = new RelativeLayout(BaseApplication.getAppContext());
		relativeLayout.addView(view);
		// The cast holds only because addView on a RelativeLayout attached
		// RelativeLayout.LayoutParams to the view.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		rlp.leftMargin = ContextUtils.dpToPx(8);
		rlp.rightMargin = ContextUtils.dpToPx(8);
		rlp.width = LayoutParams.MATCH_PARENT;
		// 文本控件获取
		TextView rent1 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent1);
		TextView rent2 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent2);
		TextView rent3 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent3);
		TextView rent4 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent4);
		TextView rent5 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent5);
		TextView rent6 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent6);
		TextView rent7 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent7);
		TextView rent8 = (TextView) view.findViewById(R.id.pop_house_list_tv_rent8);
		// 赋值
		rent1.setText("不限");
		// Bands are in units of 10,000 yuan; rent1 is unlimited and rent8 the open-ended top band,
		// and the labels reach the listener in this rent1 to rent8 order.
		rent2.setText("30万元以下");
		rent3.setText("30~80万元");
		rent4.setText("80~120万元");
		rent5.setText("120~200万元");
		rent6.setText("200~500万元");
		rent7.setText("500~800万元");
		rent8.setText("800万元以上");
		// 把布局放进PopupWindow，作为弹出菜单窗口
		PopupWindow popWindow = new PopupWindow(relativeLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置PopWindow的背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// A background drawable plus outside-touchable and focusable lets a tap outside or the
		// back key dismiss the popup, which in turn fires the dismiss listener.
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		
		popWindow.setOnDismissListener(new HouseBuyWindowDismissListener(this));//关闭回调
		// 在容器下方显示窗口
		popWindow.showAsDropDown(containerLayout, (int) rentalView.getX(), 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the whole activity window to 70% opacity while the popup is open.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		//给文本设点击事件
		HouseBuyPriceClickListener priceListener = new HouseBuyPriceClickListener(this,rent1, rent2,rent3,rent4,rent5,rent6,rent7,rent8, view,popWindow);
		view.setOnClickListener(priceListener);
		rent1.setOnClickListener(priceListener);
		rent2.setOnClickListener(priceListener);
		rent3.setOnClickListener(priceListener);
		rent4.setOnClickListener(priceListener);
		rent5.setOnClickListener(priceListener);
		rent6.setOnClickListener(priceListener);
		rent7.setOnClickListener(priceListener);
		rent8.setOnClickListener(priceListener);

	}

	/**
	 * Same pattern as showRentPopup for the six layout-type labels, anchored at houseTypeView's x
	 * and closed through HouseBuyFilterDismissListener; here the labels keep the text from the
	 * layout, and they are looked up after the popup is shown.
	 */
	private void showTypePopup() {
		// 通过LayoutInflater的inflater方法加载一个布局文件
		View view = View.inflate(this, R.layout.popwindow_house_list_type, null);
		RelativeLayout relativeLayout = new RelativeLayout(BaseApplication.getAppContext());
		relativeLayout.addView(view);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		rlp.leftMargin = ContextUtils.dpToPx(8);
		rlp.rightMargin = ContextUtils.dpToPx(8);
		rlp.width = LayoutParams.MATCH_PARENT;
		// 把布局放进PopupWindow，作为弹出菜单窗口
		PopupWindow popWindow = new PopupWindow(relativeLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置PopWindow的背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		//隐藏回调函数
		popWindow.setOnDismissListener(new HouseBuyFilterDismissListener(this));
		// 在容器下方显示窗口
		popWindow.showAsDropDown(containerLayout, (int) houseTypeView.getX(), 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		// 文本
		TextView t1 = (TextView) view.findViewById(R.id.pop_house_list_tv_type1);
		TextView t2 = (TextView) view.findViewById(R.id.pop_house_list_tv_type2);
		TextView t3 = (TextView) view.findViewById(R.id.pop_house_list_tv_type3);
		TextView t4 = (TextView) view.findViewById(R.id.pop_house_list_tv_type4);
		TextView t5 = (TextView) view.findViewById(R.id.pop_house_list_tv_type5);
		TextView t6 = (TextView) view.findViewById(R.id.pop_house_list_tv_type6);
		
		//给文本设门点击事件
		HouseBuyRoomTypeClickListener typeListener = new HouseBuyRoomTypeClickListener(this,t1, t2,t3,t4,t5,t6, view,popWindow);
		view.setOnClickListener(typeListener);
		t1.setOnClickListener(typeListener);
		t2.setOnClickListener(typeListener);
		t3.setOnClickListener(typeListener);
		t4.setOnClickListener(typeListener);
		t5.setOnClickListener(typeListener);
		t6.setOnClickListener(typeListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转到房屋详情
		Intent intent = new Intent(BaseApplication.getAppContext(),
				HouseDescActivity.class);
		// Only the room id is passed on, under the key roomid. Positions count the list's headers.
		position -= listView.getRefreshableView().getHeaderViewsCount();
		// Example: with one header, tapping the first room gives position 1, which becomes index
		// 0.
		intent.putExtra("roomid", rooms.get(position).roomid);
		Logger.logDebug(HouseBuyListActivity.class.getSimpleName(), "id:"+rooms.get(position).roomid);
		startActivity(intent);
	}
}
