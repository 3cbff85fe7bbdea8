/*
 * Runs the home map screen in one of two modes, held in mode. In mode 0 a scheduler polls agent
 * markers every few seconds. In mode 1 a thread pool loads house markers once per request. The
 * type radio group sets mode and typeIndex. The find button either starts an agent call, locking
 * the UI and polling call status on a Timer until cancel or finish, or opens a house list for the
 * visible area. HomeMapStatusListener and HomeMarkerClickListener read and write the
 * package-private fields mode, zoomLevel, bounds, map and typeIndex to decide when to reload or
 * navigate. Queries wait for a location fix in the session, fed by a LocationClient started in
 * createContent.
 */
package com.sy.client.home.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.MainActivity;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseFragment;
import com.sy.client.center.controller.activity.ContactActivity;
import com.sy.client.center.controller.activity.HouseRecordActivity;
import com.sy.client.center.controller.activity.LoginActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.common.LocationReceiver;
import com.sy.client.home.controller.activity.HouseBuyListActivity;
import com.sy.client.home.controller.activity.HouseCapsuleListActivity;
import com.sy.client.home.controller.activity.HouseHotelListActivity;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.controller.activity.SearchAddrActivity;
import com.sy.client.home.model.response.ReturnCallAgent;
import com.sy.client.home.model.rent.AgentApi;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.DialogUtils;
import com.sy.client.util.LocationUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.StarView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	@ViewInject(R.id.home_rg_type)
	private RadioGroup typeGroup;
	@ViewInject(R.id.home_tv_search)
	TextView searchView;
	@ViewInject(R.id.home_bmap_bmapView)
	private MapView mapView;
	@ViewInject(R.id.home_tv_find_house)
	TextView findHouseButton;
	@ViewInject(R.id.home_contact_tv_cancel)
	TextView cancelButton;
	@ViewInject(R.id.home_contact_tv_finish)
	TextView finishButton;
	@ViewInject(R.id.home_contact_iv_img)
	ImageView avatarView;
	@ViewInject(R.id.home_contact_tv_name)
	TextView nameView;
	@ViewInject(R.id.home_contact_tv_number)
	TextView numberView;
	@ViewInject(R.id.home_contact_iv_call)
	private ImageView callView;
	@ViewInject(R.id.home_contact_ll_grade)
	LinearLayout gradeLayout;
	@ViewInject(R.id.home_contact_sv_star)
	private StarView starView;
	@ViewInject(R.id.home_contact_rl_container)
	RelativeLayout containerLayout;
	@ViewInject(R.id.home_map_location)
	TextView locationView;

	/**
	 * A new timer is created for each agent call and drives PollCallStatusTimerTask;
	 * resetCallState, showGradeView and onDestroy cancel it.
	 */
	protected Timer timer;
	/**
	 * Map bounds at the last reload; HomeMapStatusListener compares each finished move against
	 * them to decide whether to query again.
	 */
	protected LatLngBounds bounds;
	/**
	 * House type chosen in the radio group: buy -1, rent 0, hotel 1, capsule 2; typeIndex + 1 is
	 * sent as the "type" extra and picks the list activity.
	 */
	int typeIndex;
	/**
	 * 0 is agent mode and 1 is house mode; the default 0 matches the agent button checked at
	 * start, and the query starters and listeners branch on it.
	 */
	int mode;
	/**
	 * Id sent by queryCallStatus; it is reset to 0 when a call starts and replaced by the call
	 * result's id once callAgent is set.
	 */
	protected int requestId;
	BaiduMap map;
	/**
	 * Incremented each time a call starts.
	 */
	int requestSeq;
	ReturnCallAgent callAgent;
	String statusText;
	protected boolean searching;
	/**
	 * Truncated zoom of the last bucket change; only its zoomToLevel bucket is compared by the
	 * listeners.
	 */
	protected int zoomLevel;
	
	/**
	 * Cached pool for one-shot background work (map init, calling animation, house marker loads),
	 * so several loads may run side by side.
	 */
	private ExecutorService executor;
	
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationReceiver();
	/**
	 * Runs the repeating agent marker load; it is replaced on each startPeriodicQuery and shut
	 * down on pause or on entering house mode.
	 */
	private ScheduledExecutorService scheduler;

	private BaiduMap.OnMapStatusChangeListener mapStatusListener = new HomeMapStatusListener(this);
	private BaiduMap.OnMarkerClickListener markerClickListener = new HomeMarkerClickListener(this);

	@Override
    protected View createContent() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home, null);
		// Binds the @ViewInject fields, which every later step uses, so it has to run first.
		ViewUtils.inject(this, view);
		setupTitleBar();
		// 线程池
		executor = Executors.newCachedThreadPool();
		// The radio listener is registered further down, so this check fires no callback; mode
		// keeps its default 0, which already is agent mode.
		typeGroup.check(R.id.home_type_rb_agent);
		containerLayout.setVisibility(View.GONE);
		
		// 初始地图，隐藏缩放控件
		map = mapView.getMap();
		// Scans the MapView's direct children for the first ZoomControls and hides that one.
		int childCount = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);  
			if (child instanceof ZoomControls) {  
			    zoom = child;  
			    break;  
			}  
		}
		zoom.setVisibility(View.GONE);
		
		searchView.setOnClickListener(this);
		findHouseButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		locationView.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(this);
		callView.setOnClickListener(this);
		starView.setOnStarListener(new AgentRatingListener(this));
		
		// Must come after map is assigned above, because it turns on the map's location layer.
		initLocation();
		
		// Posting runs the task later on the UI thread, after this method has returned the
		// inflated view.
		findHouseButton.post(new CenterViewTask(this));
		
		map.setOnMarkerClickListener(markerClickListener);
		map.setOnMapStatusChangeListener(mapStatusListener);
		
		// 判断是否已经登陆过
		boolean isLogin = PreferenceUtils.getBoolean(BaseApplication.getAppContext(), "islogin");
		if(!isLogin) {
			ToastUtil.showToastLong("您尚未登录！");
		}
		
		// Runs off the UI thread on the cached pool.
		executor.execute(new InitMapTask(this));
		
		return view;
	}

	/**
	 * Also called by restoreMapControls to put back the title and right button that a call
	 * replaced.
	 */
	private void setupTitleBar() {
		titleView.setTitleText("耀管家");
		titleView.setRightButton("记录", null, this);
		titleView.setTitleLeftVisibility(false);
		titleView.setTitleRightVisibility(true);
	}
	
	/**
	 * The client reports fixes to LocationReceiver every 10 s (scan span 10 000 ms) in gcj02
	 * coordinates, with address, description and POI data requested. The location layer then
	 * follows the user's position as updateLocation feeds it data.
	 */
	private void initLocation() {
		// 定位服务初始化
		locationClient = new LocationClient(BaseApplication.getAppContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位
		option.setCoorType("gcj02"); // 定位结果坐标系
		option.setScanSpan(1000 * 10);// 定位请求的间隔
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true); 
		option.setIsNeedLocationDescribe(true); // 需要位置语义化结果
		option.setIsNeedLocationPoiList(true); // 需要POI结果
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
		locationClient.start();
		
		map.setMyLocationEnabled(true); // 打开定位图层
		// 定位图层跟随模式
		BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(0);
		MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, currentMarker);
		map.setMyLocationConfigeration(myLocationConfiguration);
	}

	/**
	 * Starts agent polling only when a fix is already in the session; otherwise a map move or a
	 * mode switch starts it later.
	 */
	@Override
    protected void onStartHook() {
		UserSession session = BaseApplication.getSession();
		if (session.location != null) {
			startPeriodicQuery();
		}
	}
	
	/**
	 * Does nothing in house mode. Any earlier scheduler is shut down before the new one, so old
	 * schedules stop repeating. With a fixed delay the first run is immediate and each later run
	 * starts 3 s after the previous one ends.
	 */
	final void startPeriodicQuery() {
		if (1 != mode) {
			if (scheduler != null) {
				scheduler.shutdown();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			LoadAgentMarksTask command = new LoadAgentMarksTask(this);
			// 每3秒执行一次
			scheduler.scheduleWithFixedDelay(command, 0, 3000, TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * Does nothing in agent mode; each call submits a fresh one-shot load, so quick repeats can
	 * overlap on the pool.
	 */
	final void startNearbyQuery() {
		if (0 != mode) {
			LoadHouseMarksTask task = new LoadHouseMarksTask(this);
			executor.execute(task);
		}
	}
	
	/**
	 * Without a call result, requestId keeps its last value, which onFindHouseClick resets to 0;
	 * the callback only logs the reply, so the UI is not changed here.
	 */
	protected void queryCallStatus() {
		// 已有呼叫结果时使用其连接单ID
		if (callAgent != null) {
			requestId = callAgent.LianjiedanID;
		}
		AgentApi.callAgent(0, 1, requestId, new HomeRequestCallback(this));
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the address search launched from onClick, is handled; other codes
		// and non-OK results are ignored.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 0:
				String addr = data.getExtras().getString("address");
				double latitude = data.getExtras().getDouble("latitude");
				double longitude = data.getExtras().getDouble("longitude");
				// Keeps the text after the first "市" when there is one: "A市B路" splits to ["A",
				// "B路"] and shows "B路". "A市" splits to ["A"], since split drops trailing empty
				// strings, so it stays whole.
				String[] arr = addr.split("市");
				Logger.logDebug(HomeFragment.class.getSimpleName(), "search::"+latitude+":"+longitude);
				if (arr.length >= 2) {
					Logger.logDebug(HomeFragment.class.getSimpleName(), "简化了地址...");
					addr = arr[1];
				}
				LatLng latLng = new LatLng(latitude, longitude);
				// When the camera move ends, HomeMapStatusListener may reload markers for the new
				// area.
				map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
				searchView.setText(addr);
				break;

			default:
				break;
			}
		}
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		// switchToLocateMode sets mode 1 first, so startNearbyQuery passes its guard. When already
		// in house mode the switch does nothing and the explicit call reloads for the new type. On
		// the first switch with a known fix the load runs twice, once inside the switch and once
		// here.
		switch (checkedId) {
		case R.id.home_type_rb_rent:
			typeIndex = 0;
			switchToLocateMode();
			startNearbyQuery();
			break;
		case R.id.home_type_rb_buy:
			// -1 makes typeIndex + 1 equal 0, the value that selects buy lists.
			typeIndex = -1;
			switchToLocateMode();
			startNearbyQuery();
			break;
		case R.id.home_type_rb_capsule:
			typeIndex = 2;
			switchToLocateMode();
			startNearbyQuery();
			break;
		case R.id.home_type_rb_hotel:
			typeIndex = 1;
			switchToLocateMode();
			startNearbyQuery();
			break;
		case R.id.home_type_rb_agent:
			switchToAgentMode();
			break;
		default:
			break;
		}
	}

	@Override
    public void onClick(View view) {
		// Compares the clicked view by identity with the stored views; the title's right button is
		// fetched from titleView.
		if (view == titleView.getRightView()) {
			openRecordOrContact();
			
		} else if (view == searchView) {
			Intent intent = new Intent(BaseApplication.getAppContext(), SearchAddrActivity.class);
			startActivityForResult(intent, 0);
			
		} else if (view == findHouseButton) {
			onFindHouseClick();
			
		} else if (view == cancelButton) {
			resetCallState();
			
		} else if (view == finishButton) {
			showGradeView();
			
		} else if (view == locationView) {
			moveToUserLocation();
			
		} else if (view == callView) {
			dialAgent();
		}
	}

	private void onFindHouseClick() {
		
		// 判断是否登陆
		if(BaseApplication.getSession().userInfo == null) {
			ToastUtil.showToast("您尚未登录");
			Intent goLogin = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
			getActivity().startActivity(goLogin);
			return;
		}
		
		// Outside house mode the button starts an agent call: the tabs hide, map gestures, search,
		// the find button and the type buttons are locked, and the title and icons switch to the
		// calling look.
		if (1 != mode) {
			// 呼叫管家
			((MainActivity) getActivity()).tabGroup.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			map.getUiSettings().setAllGesturesEnabled(false);
			searchView.setClickable(false);
			findHouseButton.setClickable(false);
			// Disabling every type button keeps mode from changing during a call;
			// restoreMapControls enables them again.
			int childCount = typeGroup.getChildCount();
			for (int i = childCount - 1; i >= 0; i--) {
				typeGroup.getChildAt(i).setEnabled(false);
			}

			titleView.setTitleText("呼叫中");
			titleView.setTitleRightVisibility(false);
			findHouseButton.setBackgroundResource(R.drawable.home_map_find_server);
			searchView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.home_contact_poi_green, 0, 0, 0);
			executor.execute(new CallingAnimTask(this));

			// Clearing callAgent and requestId stops queryCallStatus from reusing the previous
			// call's id.
			callAgent = null;
			requestId = 0;
			timer = new Timer();
			requestSeq++;
			PollCallStatusTimerTask task = new PollCallStatusTimerTask(this);
			// Polls at once and then every 3000 ms until resetCallState or showGradeView cancels
			// the timer.
			timer.schedule(task, 0, 3000);
			
		} else {
			Intent intent = null;
			// The shift maps buy -1 to 0, rent to 1, hotel to 2 and capsule to 3; any other value
			// leaves intent null and nothing opens.
			switch (typeIndex+1) {
			case 1:
				intent = new Intent(getActivity(), HouseRentListActivity.class);
				break;
			case 2:
				intent = new Intent(getActivity(), HouseHotelListActivity.class);
				break;
			case 3:
				intent = new Intent(getActivity(), HouseCapsuleListActivity.class);
				break;
			case 0:
				intent = new Intent(getActivity(), HouseBuyListActivity.class);
				break;
			default:
				break;
			}
			if (intent != null) {
				// area 1 marks a visible-area search, while a marker tap sends 2 with a single
				// house.
				intent.putExtra("area", 1);
				intent.putExtra("type", typeIndex + 1);
				
				LatLngBounds latlngBounds = map.getMapStatus().bound;
				// Order is NE lat, NE lng, SW lat, SW lng, each converted by
				// LocationUtils.convertToGcj.
				double[] arr = new double[4];
				BDLocation ne = LocationUtils.convertToGcj(latlngBounds.northeast.latitude, latlngBounds.northeast.longitude);
				BDLocation sw = LocationUtils.convertToGcj(latlngBounds.southwest.latitude, latlngBounds.southwest.longitude);
				arr[0] = ne.getLatitude();
				arr[1] = ne.getLongitude();
				arr[2] = sw.getLatitude();
				arr[3] = sw.getLongitude();
				intent.putExtra("latlngs", arr);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Cancel path. It needs the timer made by onFindHouseClick and stops polling before the final
	 * status query. It then unlocks the map controls and hides the contact panel.
	 */
	final void resetCallState() {
		searching = false;
		timer.cancel();
		queryCallStatus();
		restoreMapControls();
		cancelButton.setVisibility(View.GONE);
		containerLayout.setVisibility(View.GONE);
		// restoreMapControls leaves the find button unclickable, so it is re-enabled here.
		findHouseButton.setClickable(true);
	}

	/**
	 * Finish path: stops polling like resetCallState but keeps the map locked and replaces the
	 * finish button with the rating stars.
	 */
	final void showGradeView() {
		searching = false;
		timer.cancel();
		queryCallStatus();
		finishButton.setVisibility(View.GONE);
		gradeLayout.setVisibility(View.VISIBLE);
		starView.setVisibility(View.VISIBLE);
	}

	private void dialAgent() {
		// Uses the trimmed number shown in the contact panel; an empty one only produces a toast.
		String phone = numberView.getText().toString().trim();
		if (!TextUtils.isEmpty(phone)) {
			DialogUtils.showCallDialog(getActivity(), phone);
		} else {
			ToastUtil.showToast("没有获取到电话号码！");
		}
	}

	private void switchToAgentMode() {
		// Re-entering agent mode does nothing. map.clear drops the house markers. Without a fix,
		// PollStartTask checks once more after 2 s and starts nothing if there is still none.
		if (mode != 0) {
			UserSession session = BaseApplication.getSession();
			mode = 0;
			findHouseButton.setText("一键找房···");
			map.clear();

			if (session.location != null) {
				startPeriodicQuery();
			} else {
				ContextUtils.postDelayed(new PollStartTask(this, session), 2000);
			}
		}
	}

	private void switchToLocateMode() {
		if (1 != mode) {
			UserSession session = BaseApplication.getSession();
			mode = 1;
			findHouseButton.setText("定位找房···");
			// Shutting the scheduler stops agent polling before house markers load; without a fix
			// the delayed NearbyQueryTask checks once after 2 s.
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.shutdown();
			}
			map.clear();
			
			if (session.location != null) {
				startNearbyQuery();
			} else {
				ContextUtils.postDelayed(new NearbyQueryTask(this, session), 2000);
			}
		}
	}
	
	/**
	 * Undoes the locking done by onFindHouseClick and restores the idle title, search icon,
	 * find-button text and background.
	 */
	final void restoreMapControls() {
		((MainActivity) getActivity()).tabGroup.setVisibility(View.VISIBLE);
		titleView.setTitleRightVisibility(true);
		map.getUiSettings().setAllGesturesEnabled(true);
		searchView.setClickable(true);
		int childCount = typeGroup.getChildCount();
		for (int i = childCount - 1; i >= 0; i--) {
			typeGroup.getChildAt(i).setEnabled(true);
		}
		setupTitleBar();
		searchView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.home_map_search, 0, 0, 0);
		findHouseButton.setText("一键找房···");
		findHouseButton.setBackgroundResource(R.drawable.home_map_find_house);
	}

	final Map<String, BDLocation> getScreenBounds() {
		Map<String, BDLocation> result = new HashMap<String, BDLocation>();
		// The corners lie one full view size beyond each edge. For a view at left 0, top 0, 1080
		// by 1920, ne is (2160, -1920) and sw is (-1080, 3840), so the box spans three widths and
		// three heights around the screen. Both are converted with convertToGcj and stored under
		// "ne" and "sw".
		Point ne = new Point(mapView.getRight() + mapView.getWidth(), mapView.getTop() - mapView.getHeight());
		Point sw = new Point(mapView.getLeft() - mapView.getWidth(), mapView.getBottom() + mapView.getHeight());
		LatLng neLatLng = map.getProjection().fromScreenLocation(ne);
		LatLng swLatLng = map.getProjection().fromScreenLocation(sw);
		Logger.logDebug(HomeFragment.class.getSimpleName(), "ne"+neLatLng.toString());
		Logger.logDebug(HomeFragment.class.getSimpleName(), "sw"+swLatLng.toString());
		BDLocation nele = LocationUtils.convertToGcj(neLatLng.latitude, neLatLng.longitude);
		BDLocation swle = LocationUtils.convertToGcj(swLatLng.latitude, swLatLng.longitude);
		result.put("ne", nele);
		result.put("sw", swle);
		return result;
	}
	
	private void openRecordOrContact() {
		// The right title button opens contacts in agent mode and house records otherwise.
		if (mode == 0) {
			startActivity(new Intent(getActivity(), ContactActivity.class));
		} else {
			startActivity(new Intent(getActivity(), HouseRecordActivity.class));
		}
	}

	/**
	 * Buckets a zoom: 16 and up gives 1, 14 to 15 gives 2, 12 to 13 gives 3, 10 to 11 gives 4, and
	 * 9 or less gives 0 (so 13 gives 3). The listeners reload when the bucket changes, and bucket
	 * 1 lets marker taps open houses.
	 */
	int zoomToLevel(int zoom) {
		int result = 0;
		if (zoom >= 16) {
			result = 1;
		} else if (zoom < 16 && zoom >= 14) {
			result = 2;
		} else if (zoom < 14 && zoom >= 12) {
			result = 3;
		} else if (zoom < 12 && zoom > 9) {
			result = 4;
		}
		return result;
	}

	/**
	 * Does nothing without a fix in the session; zoom 13 lands in bucket 3.
	 */
	private void moveToUserLocation() {
		UserSession session = BaseApplication.getSession();
		BDLocation location = session.location;
		if (location != null) {
			MapStatusUpdate update = MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder()
							.zoom(13)
							.target(new LatLng(location.getLatitude(),
									location.getLongitude())).build());
			map.animateMapStatus(update);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the location client and layer, cancels a call timer if one was created, then
		// frees the map view.
		map.setMyLocationEnabled(false);
		locationClient.stop();
		if (timer != null) {
			timer.cancel();
		}
		mapView.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Agent polling stops while paused; only a new startPeriodicQuery call starts it again.
		if (scheduler != null) {
			scheduler.shutdown();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	final TextView createLabel(int backgroundRes, CharSequence text) {
		// Returns a centred view of at most two lines, built on the application context and
		// attached to no layout.
		TextView label = new TextView(BaseApplication.getAppContext());
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setPadding(2, ContextUtils.dpToPx(6), 2, 2);
		label.setMaxLines(2);
		// backgroundRes is a background drawable resource. Top padding of 6 dp,
		// unlike createSecondaryLabel's 8 dp bottom padding.
		label.setBackgroundResource(backgroundRes);
		return label;
	}

	final MarkerOptions addMarker(double latitude, double longitude, View view, float zIndex, Serializable info) {
		LatLng latLng = new LatLng(latitude, longitude);
		// The view is rendered into the marker bitmap. The z-index is applied only for 3 to 19
		// inclusive and truncated, so 4.7 gives 4 while 2.5 or 20 keeps the default. info is
		// stored under "info", which HomeMarkerClickListener reads back. The overlay is already on
		// the map when the options are returned.
		BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
		MarkerOptions markerOption = new MarkerOptions().position(latLng).icon(icon);
		if (zIndex >= 3.0F && zIndex <= 19.0F) {
			markerOption.zIndex((int) zIndex);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		markerOption.extraInfo(bundle);
		map.addOverlay(markerOption);
		return markerOption;
	}
	

	final TextView createSecondaryLabel(int backgroundRes, CharSequence text) {
		TextView label = new TextView(BaseApplication.getAppContext());
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setPadding(2, 2, 2, ContextUtils.dpToPx(8));
		label.setMaxLines(2);
		label.setBackgroundResource(backgroundRes);
		return label;
	}

	void updateLocation(BDLocation locData) {
		if (locData != null) {
			// Null fixes are ignored; radius becomes the accuracy circle and direction the
			// heading, and the following location layer recentres on the new point.
			MyLocationData data = new MyLocationData.Builder()
					.accuracy(locData.getRadius()).direction(locData.getDirection())
					.latitude(locData.getLatitude()).longitude(locData.getLongitude())
					.build();
			map.setMyLocationData(data);
		}
	}
	
}
