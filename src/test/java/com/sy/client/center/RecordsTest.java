/*
 * Checks the Me tab's two history lists against a backend that the test fills by making the same
 * HTTP calls as the home tab. pull fakes the touch gesture that PullToRefreshListView treats as a
 * refresh or a load-more. rows counts only data rows, so page sizes can be asserted. The contact
 * test stops and restarts the server to show that a failed load-more asks for the same page again.
 */
package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sy.client.R;
import com.sy.client.util.Md5Utils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import backend.BackendServer;

/** The histories: contacted agents and rooms viewed. */
public class RecordsTest extends CenterTest {

	/** A user's pull on the list: down from its top, or up at its end. */
	static void pull(PullToRefreshListView view, boolean down) {
		ListView list = view.getRefreshableView();
		if (!down) {
			// Selecting the last data row scrolls the list to its end, where an upward drag loads
			// more. For example, 23 items with one footer select position 21.
			list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		}
		// Looper time lets the scroll settle before the touch starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// The touch starts 10 px inside the pulled edge, at half the width: the top for down, the
		// bottom for up.
		float x = view.getWidth() / 2f, y = down ? 10 : view.getHeight() - 10;
		int sign = down ? 1 : -1;
		// the list gives way past its slop, then past its loading header, and is let go
		float[] ys = {y, y + sign * 30, y + sign * 50, y + sign * 600, y + sign * 600};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP};
		for (int k = 0; k < ys.length; k++) {
			// All events share downTime t and come 20 ms apart. A pull down starting at y=10 moves
			// to 40, 60 and 610, then lifts at 610.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, actions[k], x, ys[k], 0));
		}
	}

	/** The rows a list holds, without its header and footer. */
	static int rows(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		// The adapter count includes header and footer views. For example, 22 items with one
		// header and one footer give 20 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** What the home tab asks the java server for the seeded user: calling agents, viewing rooms. */
	static void homeTab(String query) throws Exception {
		// The accessKey is an MD5 hex digest of the password string. query is appended as it is,
		// so it must begin with &.
		String url = "http://127.0.0.1:6588/syWebserver/syAPI?userid=13800000000&accessKey=" + Md5Utils.stringMd5("123456") + query;
		try (InputStream in = new URL(url).openStream()) {
			// Reading one byte makes the request complete; the response itself is never checked.
			in.read();
		}
	}

	/** One call to an agent near the user, accepted and ended. */
	static void callAgent() throws Exception {
		String call = "&iportype=JavaAppHujiaoJingjirenByDituXY09106&Poix=113.9345&Poiy=22.5405&roomtype=1&State=";
		// One record takes three requests: two with State=0, then one with State=1.
		homeTab(call + 0);
		homeTab(call + 0);
		homeTab(call + 1);
	}

	/** 21 agents called, the last one rated 4. */
	static void callAgents() throws Exception {
		// 21 records are one more than the first page's 20, so the second page holds exactly one.
		for (int k = 0; k < 21; k++) {
			callAgent();
		}
		// A rating of 4 selects star children 0 to 3 and leaves child 4 unselected, which the
		// first-row check asserts.
		homeTab("&iportype=JavaAppPingfenJingjirenHulian09107&LianjiedanID=21&Pingfen=4");
	}

	@Test
	public void pagesThroughTheContactHistory() throws Exception {
		logIn();
		Activity history = fromMeTab(R.id.me_centeritem_contact_record);
		PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.contact_lv_list);
		// The list loads on opening; while it is still empty, it answers with the no-more-data
		// toast.
		waitToast("没有更多数据了!");
		assertEquals(0, rows(list));
		callAgents();

		pull(list, true);
		waitToast("刷新成功!");
		assertEquals(20, rows(list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// getChildAt counts the header too, so the first data row sits at getHeaderViewsCount().
		ViewGroup row = (ViewGroup) list.getRefreshableView().getChildAt(list.getRefreshableView().getHeaderViewsCount());
		assertEquals("李明", ((TextView) row.findViewById(R.id.item_content_tv_name)).getText());
		assertEquals("13912340001", ((TextView) row.findViewById(R.id.item_content_tv_number)).getText());
		// A record made today shows only its time, as HH:mm.
		assertTrue(((TextView) row.findViewById(R.id.item_content_tv_date)).getText().toString().matches("\\d\\d:\\d\\d"));
		ViewGroup stars = (ViewGroup) row.findViewById(R.id.item_content_sv_star);
		assertTrue(stars.getChildAt(3).isSelected() && !stars.getChildAt(4).isSelected());

		// a load-more that fails is asked for again from the same page
		server.stop();
		// With the server stopped, the load-more fails and shows the network toast.
		pull(list, false);
		waitToast("网络连接失败，请检查网络");
		server = BackendServer.start();
		// The new server is filled again with 21 records. The next pull gives exactly 21 rows only
		// if the failed page is asked for again, not a later one.
		callAgents();
		// Looper time between pulls lets the previous load finish before the next gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pull(list, false);
		waitFor("page 2", () -> rows(list) == 21);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pull(list, false);
		// The third pull finds no more records: the toast appears and the row count stays 21.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("没有更多数据了!", toast());
		assertEquals(21, rows(list));
	}

	@Test
	public void pagesThroughTheRoomsViewedByType() throws Exception {
		// Viewing rooms 1101 to 1121 makes 21 entries for the first type and room 1201 one for the
		// buy type, as the totals below show.
		for (int room = 1101; room <= 1121; room++) {
			homeTab("&iportype=JavaAppGetRoomInfoByRoomID09104&roomid=" + room);
		}
		homeTab("&iportype=JavaAppGetRoomInfoByRoomID09104&roomid=1201");
		logIn();
		Activity history = fromMeTab(R.id.me_centeritem_myhouse_record);
		PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.center_houserecode_lv_listview);
		// Adapter position 1 is a header view holding the total. This one view object is polled as
		// the total changes, including across type switches.
		TextView count = (TextView) list.getRefreshableView().getAdapter().getView(1, null, list);
		// The total counts only loaded rows: 20 after the first page, 21 after the second.
		waitFor("rented rooms", () -> "共20个房源".equals(count.getText().toString()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("A座601", text(history, R.id.item_house_general_tv_title));
		pull(list, false);
		waitFor("page 2", () -> "共21个房源".equals(count.getText().toString()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pull(list, false);
		waitToast("没有更多数据了!");
		assertEquals(21, rows(list));

		// Switching the type reloads the list with that type's rooms and updates the same total
		// view.
		click(history, R.id.home_type_rb_buy);
		waitFor("bought rooms", () -> "共1个房源".equals(count.getText().toString()));
		assertEquals(1, rows(list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("B座1203", text(history, R.id.item_house_buy_tv_title));
		ListView rows = list.getRefreshableView();
		// Item positions include the header, so the first data row is at getHeaderViewsCount();
		// the screen it starts gets that row's roomid.
		rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
		assertEquals(1201, shadowOf(history).getNextStartedActivity().getIntExtra("roomid", 0));
		click(history, R.id.home_type_rb_hotel);
		// No room of the hotel type was viewed, so the list is empty and the toast is the
		// no-more-data one.
		waitToast("没有更多数据了!");
		assertEquals("共0个房源", count.getText().toString());
		assertEquals(0, rows(list));
	}
}
