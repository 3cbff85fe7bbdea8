/*
 * Main tab screen: it starts the login service, registers a receiver for the "com.sy.login"
 * broadcast, builds the three-tab layout and shows the home fragment. Tab switches go through
 * TabCheckedListener, which shares the fragment fields, fragmentManager and currentTab with this
 * activity, and update dialogs from the receiver call back into openCustomerPage. onDestroy
 * unregisters the receiver and stops the service, and a second back press within two seconds exits
 * the process.
 */
package com.sy.client;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.SDKInitializer;
import com.sy.client.base.BaseActivity;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.community.controller.fragment.CommunityFragment;
import com.sy.client.home.controller.fragment.HomeFragment;
import com.sy.client.service.LoginService;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity {

	public RadioGroup tabGroup;

	private RadioButton homeTab;
	private RadioButton communityTab;
	private RadioButton meTab;

	public HomeFragment homeFragment;
	CommunityFragment communityFragment;
	CenterFragment centerFragment;
	FragmentManager fragmentManager;
	/**
	 * Counts login broadcasts received; LoginStateReceiver acts only while it is 0 and increments
	 * it on every broadcast.
	 */
	protected int loginEventCount;
	private BroadcastReceiver loginReceiver;

	private FrameLayout contentContainer;

	private long lastBackPressTime;// 上次点击back键的时间

	/**
	 * Visible tab index (0 home, 1 community, 2 me), written by TabCheckedListener; it starts at
	 * 0, matching the home fragment shown at startup.
	 */
	int currentTab;

	/**
	 * Targets the stock browser activity first; if that component does not resolve, clearing it
	 * lets the system choose any app that handles the VIEW intent.
	 */
	final void openCustomerPage() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		Uri content_url = Uri
				.parse("http://203.0.113.10:9780/app/kehu.jsp");
		intent.setData(content_url);
		intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
		if (getPackageManager().resolveActivity(intent, 0) == null) {
			intent.setComponent(null);
		}
		this.startActivity(intent);
	}

	/**
	 * Replaces whatever the container holds with the home fragment, creating it on first use and
	 * keeping the instance for later tab switches.
	 */
	private void showHomeFragment() {
		fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		transaction.replace(R.id.content_container, homeFragment);
		transaction.commit();
	}

	@Override
	protected void initViews() {
		contentContainer = (FrameLayout) findViewById(R.id.content_container);
		tabGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		homeTab = (RadioButton) findViewById(R.id.tab_rb_home);
		communityTab = (RadioButton) findViewById(R.id.tab_rb_community);
		meTab = (RadioButton) findViewById(R.id.tab_rb_me);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	@Override
	protected void selectDefaultTab() {
		tabGroup.check(R.id.tab_rb_home);
		tabGroup.setFocusableInTouchMode(true);
		showHomeFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK is initialized with the application context before the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_main);
		tintManager.setStatusBarTintResource(R.color.global_blue);
		Logger.logDebug(MainActivity.class.getSimpleName(), "binding...");
		Intent loginServiceIntent = new Intent(BaseApplication.getAppContext(),LoginService.class);
		startService(loginServiceIntent);
		// The receiver is registered before the views are built and is unregistered in onDestroy,
		// so it lives exactly as long as this activity.
		loginReceiver = new LoginStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sy.login");
		registerReceiver(loginReceiver, filter);
		initViews();
		selectDefaultTab();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
		stopService(new Intent(BaseApplication.getAppContext(),LoginService.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcessed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
			// Example: a press at 10000 ms after one at 9000 ms is within 2000 ms and exits; after
			// one at 7000 ms it shows the toast and restarts the window. The first press always
			// shows the toast, since lastBackPressTime starts at 0.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				ToastUtil.show("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			isProcessed = true;
		} else {
			isProcessed = super.onKeyDown(keyCode, event);
		}
		return isProcessed;
	}

}
