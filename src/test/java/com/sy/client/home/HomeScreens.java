/*
 * Gives the home tab's tests what they share on top of AppTest: opening list and detail screens
 * with the intents the app builds, reading rows, header, texts and toasts, and driving the filter
 * popups and the pull gestures. Screens are started from the class named in an intent, so any
 * intent the app fires can be turned into a running, idled activity. Row access unwraps the header
 * adapter so positions count data rows only, while header() scans the list's attached children for
 * the "附近共" line.
 */
package com.sy.client.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sy.client.AppTest;
import com.sy.client.R;
import com.sy.client.home.model.response.ReturnHouseMarkList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the home tab's tests share: opening its screens and reading and driving them as a user does. */
abstract class HomeScreens extends AppTest {

	/** An estate as a map marker hands it to a list (the server only reads its id). */
	static ReturnHouseMarkList.House estate(int id) {
		ReturnHouseMarkList.House house = new ReturnHouseMarkList.House();
		house.id = id;
		return house;
	}

	/** A list screen as a tap on an estate marker opens it: area 2, the type and the estate. */
	<T extends Activity> T openList(Class<T> screen, int type, int estate) throws Exception {
		// Area is always 2 here; the estate goes in as an object under "house", as a marker tap
		// passes it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("area", 2).putExtra("type", type).putExtra("house", estate(estate));
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T start(Intent intent) throws Exception {
		// Unchecked: the caller's type must match the intent's component, or the cast fails where
		// the result is assigned.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// Built with the intent so the screen reads its extras, then idled so its first load runs.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The screen a tap on a row (started from the application context) opened. */
	<T extends Activity> T opened() throws Exception {
		// Row taps start screens from the application context, so the application's shadow records
		// them, not the list activity's.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return start(next);
	}

	static PullToRefreshListView list(Activity activity) {
		return (PullToRefreshListView) activity.findViewById(R.id.house_list_lv_container);
	}

	/** The rows of a list screen, without its header and the pull views. */
	static ListAdapter rows(Activity activity) {
		// Headers wrap the list's adapter; the wrapped adapter starts at the first data row, so
		// position 0 is a room, not the header.
		return ((HeaderViewListAdapter) list(activity).getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	static View row(Activity activity, int position) {
		// Builds a fresh view for the position with no view to reuse, not the one shown on screen.
		return rows(activity).getView(position, null, list(activity).getRefreshableView());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searches the whole window, so title bar views are found as well as the content's.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The header over the rows: "附近共N个房源". */
	static String header(Activity activity) {
		ListView view = list(activity).getRefreshableView();
		// Only attached children are scanned, so this returns null until the header is laid out
		// with its text.
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof TextView && ((TextView) view.getChildAt(i)).getText().toString().startsWith("附近共")) {
				return ((TextView) view.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	void waitToast(String expected) throws Exception {
		waitFor("toast " + expected, () -> expected.equals(toast()));
	}

	void waitRows(Activity activity, int count) throws Exception {
		// Both must agree: for 8, eight rows and the header "附近共8个房源".
		waitFor(count + " rows", () -> rows(activity).getCount() == count && ("附近共" + count + "个房源").equals(header(activity)));
	}

	/** Opens a filter of the bar and taps one of its options (or, with 0, beside them). */
	void filter(Activity activity, int filterId, int optionId) throws Exception {
		activity.findViewById(filterId).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// With 0 the popup's first child is clicked, which sits beside the options rather than
		// being one.
		View option = optionId == 0 ? ((android.view.ViewGroup) popup).getChildAt(0) : popup.findViewById(optionId);
		option.performClick();
		idle();
	}

	/** Drags the list down from its top (refresh) or up from its end (next page). */
	void pull(Activity activity, boolean down) throws Exception {
		PullToRefreshListView view = list(activity);
		if (!down) {
			ListView rows = view.getRefreshableView();
			// Scrolls by half a screen up to 50 times until the last row shows, so the pull starts
			// at the end; the cap ends the loop if that never happens.
			for (int i = 0; i < 50 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
				rows.scrollListBy(rows.getHeight() / 2);
			}
		}
		float from = view.getHeight() / 2f;
		// A full height from the middle: with height 800, from 400 to 1200 down or to -400 up.
		float to = from + (down ? 1 : -1) * view.getHeight();
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp; the ten moves cover the distance in equal steps.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
		// 700 ms lets the release and the load it triggers run before the caller checks the rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}
}
