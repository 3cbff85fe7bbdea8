/*
 * Drives the app's main screen under Robolectric to check the home tab. It covers the map's first
 * position and markers, moving the map by an address search, switching house types between agent
 * markers and estate markers, the call-an-agent flow from calling to rating, and the records
 * button. Every test builds the screen through home(), which waits until the search bar shows the
 * located address, so the map is centred before anything is asserted. The controller field is
 * shared with closeHome, which tears the activity down after each test. Markers are read as the
 * texts of the map view's children, and most checks poll with waitFor because loads finish after
 * the tap that starts them.
 */
package com.sy.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.sy.client.MainActivity;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.activity.ContactActivity;
import com.sy.client.center.controller.activity.HouseRecordActivity;
import com.sy.client.center.controller.activity.LoginActivity;
import com.sy.client.home.controller.activity.HouseBuyListActivity;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.controller.activity.SearchAddrActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab of the main screen: the map, its agents and estates, calling an agent, the address search. */
public class HomeMapTest extends HomeScreens {

	/**
	 * Set by home() and cleared by closeHome, so the activity built in a test is paused, stopped
	 * and destroyed before the next one.
	 */
	private ActivityController<MainActivity> controller;

	/** The main screen as it starts (home is its first tab), once the map shows where I am. */
	private MainActivity home() throws Exception {
		// setup() runs the activity through its lifecycle to resumed and visible, which starts
		// locating and the first marker load.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// The search bar gets this text only after a location has come in, so waiting on it means
		// status() reads the located target rather than the map's default.
		waitFor("my address", () -> "南山区科技中一路".equals(text(main, R.id.home_tv_search)));
		return main;
	}

	@After
	public void closeHome() {
		// The null check makes a second call do nothing, as when leavingTheMainScreenStopsLocating
		// closes the screen itself before @After runs.
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** The labels the map shows, in the order drawn. */
	static List<String> markers(Activity main) {
		MapView map = (MapView) main.findViewById(R.id.home_bmap_bmapView);
		List<String> labels = new ArrayList<String>();
		// The zoom buttons are also a child of the map view and are skipped; every other child is
		// cast to TextView, so any other kind of child would throw ClassCastException here.
		for (int i = 0; i < map.getChildCount(); i++) {
			if (!(map.getChildAt(i) instanceof ZoomControls)) {
				labels.add(((TextView) map.getChildAt(i)).getText().toString());
			}
		}
		return labels;
	}

	void waitMarkers(Activity main, String... labels) throws Exception {
		// Compares whole lists, so count and order both matter; agent markers carry empty labels,
		// so "", "", "" means three agents drawn.
		waitFor("markers " + Arrays.toString(labels), () -> markers(main).equals(Arrays.asList(labels)));
	}

	static MapStatus status(Activity main) {
		return ((MapView) main.findViewById(R.id.home_bmap_bmapView)).getMap().getMapStatus();
	}

	static void tapMarker(Activity main, String label) {
		MapView map = (MapView) main.findViewById(R.id.home_bmap_bmapView);
		for (int i = 0; i < map.getChildCount(); i++) {
			View child = map.getChildAt(i);
			// Matches the full label text exactly and clicks only the first such child.
			if (child instanceof TextView && ((TextView) child).getText().toString().equals(label)) {
				child.performClick();
				return;
			}
		}
		// The message lists the labels that were drawn, to show what the map held instead.
		throw new AssertionError("no marker " + label + " in " + markers(main));
	}

	void tap(Activity main, int id) throws Exception {
		main.findViewById(id).performClick();
		idle();
	}

	void later(long millis) throws Exception {
		// Advances the paused main looper's clock so messages delayed by up to that many
		// milliseconds run, then idle() runs whatever they posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		idle();
	}

	/**
	 * Leaves agent mode for a house type. The switch and the type each load the estates, and
	 * whichever reply comes last is drawn: wait until both are in before the map moves again.
	 */
	void leaveAgentMode(MainActivity main, int typeId) throws Exception {
		String call = "JavaAppGetRoomlistByDituXY09103";
		// Taken before the tap so the wait below counts only the loads this switch starts.
		int before = server.received(call);
		tap(main, typeId);
		// Leaving agent mode and selecting the type each send one request, so the count must rise
		// by two (say from 1 to 3); also waiting until no thread is inside the HTTP helper ensures
		// the later reply has been drawn.
		waitFor("both estate loads", () -> server.received(call) == before + 2 && !threadIn("com.lidroid.xutils.HttpUtils"));
	}

	/** "一键找房" until an agent takes the call. */
	MainActivity serving() throws Exception {
		logIn();
		MainActivity main = home();
		tap(main, R.id.home_tv_find_house);
		// Returns with an agent answering and the screen in its serving state, ready for the call,
		// finish and rating tests.
		waitFor("an agent", () -> "李明".equals(text(main, R.id.home_contact_tv_name)));
		return main;
	}

	@Test
	public void mapShowsMeAndTheAgentsNearby() throws Exception {
		logIn();
		MainActivity main = home();
		assertEquals("耀管家", text(main, R.id.title_tv_text));
		// The map opens at zoom 13, one level above the 12 used in
		// aDragAfterAPinchWithinOneScaleReloadsTheEstates.
		assertEquals(13f, status(main).zoom, 0);
		// the fix (GCJ-02 22.5405, 113.9345) on the map's BD-09
		assertEquals(22.5465, status(main).target.latitude, 0.001);
		assertEquals(113.941, status(main).target.longitude, 0.001);
		waitMarkers(main, "", "", "");
	}

	@Test
	public void searchMovesTheMapAndTheAgentsFollow() throws Exception {
		logIn();
		MainActivity main = home();
		waitMarkers(main, "", "", "");
		tap(main, R.id.home_tv_search);
		// The search screen is started for a result; the request is kept so its intent can be
		// handed back with the result below.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		SearchAddrActivity search = start(request.intent);
		((EditText) search.findViewById(R.id.search_title_et_search)).setText("莲花山");
		ListView places = (ListView) search.findViewById(R.id.search_lv_addr_list);
		// Polls until the suggestion list holds exactly one place for the typed text.
		waitFor("a place", () -> places.getAdapter().getCount() == 1);
		View place = places.getAdapter().getView(0, null, places);
		assertEquals("莲花山公园", text(place, R.id.search_item_tv_addr));
		assertEquals("广东省深圳市福田区红荔路6030号", text(place, R.id.search_item_tv_desc));
		shadowOf(places).performItemClick(0);
		// Tapping a suggestion sets the result and finishes the search screen in one step.
		assertTrue(search.isFinishing());
		// Robolectric does not route results between separately built activities, so the search
		// screen's result intent is delivered to the main screen by hand.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		idle();

		assertEquals("莲花山公园", text(main, R.id.home_tv_search));
		// The map is centred on the chosen place's coordinates to within 1e-6 degrees.
		assertEquals(22.560470, status(main).target.latitude, 1e-6);
		assertEquals(114.061260, status(main).target.longitude, 1e-6);
		waitMarkers(main, "");
		// back to where I am
		tap(main, R.id.home_map_location);
		// Only a 0.001 tolerance here, since the located position is not the exact fix.
		assertEquals(22.5465, status(main).target.latitude, 0.001);
		waitMarkers(main, "", "", "");
	}

	@Test
	public void aDragAfterAPinchWithinOneScaleReloadsTheEstates() throws Exception {
		logIn();
		MainActivity main = home();
		leaveAgentMode(main, R.id.home_type_rb_rent);
		waitMarkers(main, "海岸城公...\n24", "科技园花...\n3");
		// the stand-in map takes no gestures: a pinch out to zoom 12 (one scale of markers with 13)
		BaiduMap map = ((MapView) main.findViewById(R.id.home_bmap_bmapView)).getMap();
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));
		idle();
		// then a drag to 福田中心苑
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(22.543, 114.058)));
		// Estate labels keep four characters plus "...", so a substring check finds the reloaded
		// estate.
		waitFor("福田中心苑", () -> markers(main).toString().contains("福田中心"));
	}

	@Test
	public void leavingTheMainScreenStopsLocating() throws Exception {
		home();
		closeHome();
		// Clearing the location and then advancing 11 seconds shows no location update was written
		// back after the screen was destroyed.
		BaseApplication.getSession().location = null;
		later(11000);
		assertNull(BaseApplication.getSession().location);
	}

	@Test
	public void callAnAgent() throws Exception {
		logIn();
		MainActivity main = home();
		tap(main, R.id.home_tv_find_house);
		// While calling, the title changes, the tab bar is hidden and only the cancel button is
		// offered.
		assertEquals("呼叫中", text(main, R.id.title_tv_text));
		assertEquals(View.GONE, main.tabGroup.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_contact_tv_cancel).getVisibility());
		waitFor("calling", () -> text(main, R.id.home_tv_find_house).startsWith("正在呼叫"));

		waitFor("an agent", () -> "李明".equals(text(main, R.id.home_contact_tv_name)));
		assertEquals("13912340001", text(main, R.id.home_contact_tv_number));
		assertEquals("服务中", text(main, R.id.title_tv_text));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_contact_rl_container).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_contact_tv_cancel).getVisibility());
		tap(main, R.id.home_contact_tv_finish);
	}

	@Test
	public void cancelACall() throws Exception {
		logIn();
		MainActivity main = home();
		tap(main, R.id.home_tv_find_house);
		// Cancels before any agent answers.
		tap(main, R.id.home_contact_tv_cancel);
		assertEquals("耀管家", text(main, R.id.title_tv_text));
		// The button returns to its idle text and the tab bar returns.
		assertEquals("一键找房···", text(main, R.id.home_tv_find_house));
		assertEquals(View.VISIBLE, main.tabGroup.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_contact_tv_cancel).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_contact_rl_container).getVisibility());
	}

	@Test
	public void phoneTheAgent() throws Exception {
		MainActivity main = serving();
		tap(main, R.id.home_contact_iv_call);
		// The dialog text puts two spaces between the word and the number.
		assertEquals("拨打  13912340001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tap(main, R.id.home_contact_tv_finish);
	}

	@Test
	public void finishAndRateTheAgent() throws Exception {
		MainActivity main = serving();
		tap(main, R.id.home_contact_tv_finish);
		assertEquals(View.GONE, main.findViewById(R.id.home_contact_tv_finish).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_contact_ll_grade).getVisibility());
		ViewGroup stars = (ViewGroup) main.findViewById(R.id.home_contact_sv_star);
		// Child 4 is the fifth star; selecting it sends the rating, confirmed by the toast.
		stars.getChildAt(4).performClick();
		assertTrue(stars.getChildAt(4).isSelected());
		waitToast("评价成功，谢谢！");
		// The contact panel closes 300 ms after the rating, so the clock is advanced before
		// checking it.
		later(300);
		assertEquals(View.GONE, main.findViewById(R.id.home_contact_rl_container).getVisibility());
		assertEquals("耀管家", text(main, R.id.title_tv_text));
		assertEquals(View.VISIBLE, main.tabGroup.getVisibility());
	}

	@Test
	public void callsNeedALoginAndANumber() throws Exception {
		// No logIn here, so the home screen starts signed out and shows a toast at once.
		MainActivity main = home();
		assertTrue(ShadowToast.showedToast("您尚未登录！"));
		// With no agent serving, the call icon has no number to dial and only toasts.
		tap(main, R.id.home_contact_iv_call);
		assertEquals("没有获取到电话号码！", toast());
		tap(main, R.id.home_tv_find_house);
		assertEquals("您尚未登录", toast());
		// Calling an agent while signed out sends the user to the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCallWithNoAgentInReachEnds() throws Exception {
		// Moves the reported longitude so that no agent is in reach of the location.
		System.setProperty("baidu.location.longitude", "113.3310");
		try {
			logIn();
			MainActivity main = home();
			tap(main, R.id.home_tv_find_house);
			waitFor("the call's end", () -> {
				// Each poll advances the clock one second so the call's waiting time runs out
				// without real sleeping.
				later(1000);
				return "附近暂时没有经纪人，请稍后再试".equals(toast());
			});
			assertEquals("耀管家", text(main, R.id.title_tv_text));
			assertEquals(View.VISIBLE, main.tabGroup.getVisibility());
		} finally {
			// Cleared in finally so later tests locate at the usual point even if this one fails.
			System.clearProperty("baidu.location.longitude");
		}
	}

	@Test
	public void estatesOnTheMapForEachHouseType() throws Exception {
		logIn();
		MainActivity main = home();
		waitMarkers(main, "", "", "");
		leaveAgentMode(main, R.id.home_type_rb_rent);
		// Outside agent mode the button locates rooms instead of calling an agent.
		assertEquals("定位找房···", text(main, R.id.home_tv_find_house));
		// An estate label is its name cut to four characters plus "...", a line break, and the
		// estate's room count.
		waitMarkers(main, "海岸城公...\n24", "科技园花...\n3");
		tap(main, R.id.home_type_rb_buy);
		waitMarkers(main, "海岸城公...\n2", "科技园花...\n6");
		tap(main, R.id.home_type_rb_hotel);
		waitMarkers(main, "南山酒店...\n6");
		tap(main, R.id.home_type_rb_capsule);
		waitMarkers(main, "深大太空...\n5");
		// Returning to agent mode needs no double-load wait: the three agent markers are drawn
		// again.
		tap(main, R.id.home_type_rb_agent);
		assertEquals("一键找房···", text(main, R.id.home_tv_find_house));
		waitMarkers(main, "", "", "");
	}

	@Test
	public void tapAnEstateToListItsRooms() throws Exception {
		logIn();
		MainActivity main = home();
		leaveAgentMode(main, R.id.home_type_rb_rent);
		waitMarkers(main, "海岸城公...\n24", "科技园花...\n3");
		// each tap zooms in by 2 until the estates can be told apart
		tapMarker(main, "海岸城公...\n24");
		// After a tap the labels show the count first, as "24套", over the shortened name.
		waitMarkers(main, "24套\n海岸城公...", "3套\n科技园花...");
		tapMarker(main, "24套\n海岸城公...");
		// At zoom 17 the label shrinks to the count alone.
		waitFor("zoom 17", () -> markers(main).contains("24套"));
		// At this zoom a tap opens the estate's room list instead of zooming further.
		tapMarker(main, "24套");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HouseRentListActivity.class.getName(), intent.getComponent().getClassName());
		HouseRentListActivity list = start(intent);
		// Twenty rows, and a header that also reports twenty.
		waitRows(list, 20);
		assertEquals("A座101", text(row(list, 0), R.id.item_house_general_tv_title));
	}

	@Test
	public void locateListsTheRoomsInView() throws Exception {
		logIn();
		MainActivity main = home();
		// Switching straight to a type without leaveAgentMode is enough here, since only the
		// markers are awaited.
		tap(main, R.id.home_type_rb_buy);
		waitMarkers(main, "海岸城公...\n2", "科技园花...\n6");
		// In a house type other than agents, this button opens the list screen of that type for
		// the area in view.
		tap(main, R.id.home_tv_find_house);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HouseBuyListActivity.class.getName(), intent.getComponent().getClassName());
		HouseBuyListActivity list = start(intent);
		waitRows(list, 8);
	}

	@Test
	public void recordsOpenContactsOrBrowsingHistory() throws Exception {
		logIn();
		MainActivity main = home();
		// The same right-hand button opens contacts in agent mode and browsing history once a
		// house type is chosen.
		assertEquals("记录", text(main, R.id.title_tv_right));
		tap(main, R.id.title_tv_right);
		assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(main, R.id.home_type_rb_hotel);
		tap(main, R.id.title_tv_right);
		assertEquals(HouseRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
