/*
 * Shared steps that let the Me tab tests walk screens the way a user does. A click on a tab or
 * entry records an intent, and next turns that intent into the screen it names, so screens chain
 * as they would on a device. Every click clears the shadow toast first, so toast and waitToast
 * only see what that click produced. sendCode ties a button to the backend's SMS record.
 */
package com.sy.client.center;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.client.AppTest;
import com.sy.client.R;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.controller.fragment.CenterFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers for driving the Me tab's screens as a user does. */
abstract class CenterTest extends AppTest {

	/**
	 * Runs the screen through its whole start-up with setup(), bypassing any tab or entry. The
	 * screen therefore gets no intent extras.
	 */
	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The Me tab on the main screen. */
	CenterFragment meTab() throws Exception {
		return (CenterFragment) openTab(R.id.tab_rb_me);
	}

	/** The Me tab, then the screen that its entry `id` opens. */
	Activity fromMeTab(int id) throws Exception {
		Activity main = meTab().getActivity();
		click(main, id);
		return next(main);
	}

	/** To the home tab and back: the Me tab reads the login state again. */
	void backToMeTab(Activity main) throws Exception {
		click(main, R.id.tab_rb_home);
		idle();
		click(main, R.id.tab_rb_me);
		idle();
	}

	/** The screen that the last click on `from` started, shown as the system would. */
	@SuppressWarnings("unchecked")
	static Activity next(Activity from) throws Exception {
		// Taking the next started intent also consumes it, so a second next after one click fails
		// this assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		// The class is loaded from the intent's component, so the screen is built with that same
		// intent and keeps its extras.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		// The id may name the EditText itself or a compound row that holds one under
		// label_edit_et_input; both cases are handled.
		View view = screen.findViewById(id);
		((EditText) (view instanceof EditText ? view : view.findViewById(R.id.label_edit_et_input))).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A click; toasts read after it come from it. */
	static void click(View view) {
		ShadowToast.reset();
		view.performClick();
	}

	static void click(Activity screen, int id) {
		click(screen.findViewById(id));
	}

	static void clickTitleRight(Activity screen) {
		click(((BaseTitleActivity) screen).titleView.getRightView());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	void waitToast(String text) throws Exception {
		waitFor("toast " + text, () -> text.equals(toast()));
	}

	/** Clicks, then waits for the toast with that text. */
	void clickFor(String toastText, Activity screen, int id) throws Exception {
		click(screen, id);
		waitToast(toastText);
	}

	void waitFinished(Activity screen) throws Exception {
		waitFor(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
	}

	/** Asks for an SMS code with that button and returns the code the server sent. */
	String sendCode(Activity screen, int button, String phone) throws Exception {
		// The code from before the click lets the wait tell a new code from an older one; before
		// is null if none was sent yet.
		String before = server.lastSmsCode(phone);
		click(screen, button);
		waitFor("SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
		// The countdown text shows the screen has handled the reply, not just that the server sent
		// the code.
		waitFor("countdown", () -> text(screen, button).startsWith("已发送"));
		return server.lastSmsCode(phone);
	}
}
