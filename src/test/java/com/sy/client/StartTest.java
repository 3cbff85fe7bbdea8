/*
 * Tests the app's start: launcher to main screen and tab switching, automatic login from stored
 * preferences with push registration, the forced and optional update dialogs, and exit on a double
 * back. start() stores an account, rebuilds the session from it, builds MainActivity and waits for
 * the login. exitStatus traps System.exit with a SecurityManager, so the test JVM keeps running
 * and the status can be checked.
 */
package com.sy.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.view.CheckDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

public class StartTest extends AppTest {

	/**
	 * Read when the test object is made, after the runner has set up the application.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This reference stays valid across resetSession, which rewrites the same object in place.
	 */
	private final UserSession session = BaseApplication.getSession();

	@Test
	public void theLauncherOpensTheMainScreenWhoseTabsOpen() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Moves the looper clock on two seconds so the splash's timed work runs and it finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		// Built from the very intent the splash started.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		assertEquals("耀管家", title(main.homeFragment.titleView));
		main.findViewById(R.id.tab_rb_community).performClick();
		idle();
		assertEquals("社区", title(main.communityFragment.titleView));
		main.findViewById(R.id.tab_rb_me).performClick();
		idle();
		assertEquals("个人中心", title(main.centerFragment.titleView));
		main.findViewById(R.id.tab_rb_home).performClick();
		idle();
		assertTrue(main.homeFragment.isVisible());
		// After returning home, the me tab's fragment must be removed, not just hidden.
		assertFalse(main.centerFragment.isAdded());
	}

	@Test
	public void theStartLogsInWithTheStoredAccountAndRegistersForPush() throws Exception {
		start();
		assertEquals("张三", session.userInfo.username);
		// token appears once the push channel registers; with the server's default versions no
		// dialog may appear.
		waitFor("the push channel to be registered", () -> session.token != null);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aForcedUpdateIsOfferedAndCancellingItEndsTheApp() throws Exception {
		// With (2, 2) the app shows the forced-update message; with (1, 2) it shows the optional
		// one.
		server.setVersions(2, 2);
		MainActivity main = start();
		CheckDialog dialog = updateDialog();
		assertEquals("您当前应用的版本过低，可能影响使用，需要安装更新的版本！", text(dialog, R.id.check_dialog_tv_message));
		// a phone with another browser and not the stock one: the page opens there
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
		// With activity checking on, startActivity fails when nothing resolves the intent, so the
		// ACTION_VIEW check below proves the added browser was found.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.check_dialog_tv_positive).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		// Declining the forced update must call System.exit(0) and also finish the activity.
		assertEquals(0, exitStatus(() -> dialog.findViewById(R.id.check_dialog_tv_negative).performClick()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void anOptionalUpdateCanBeHiddenForTheInstalledVersion() throws Exception {
		server.setVersions(1, 2);
		start();
		CheckDialog dialog = updateDialog();
		assertEquals("当前应用有更新的版本，是否前往更新？", text(dialog, R.id.check_dialog_tv_message));
		((CheckBox) dialog.findViewById(R.id.check_dialog_cb_hide)).setChecked(true);
		// Ticking the box and then declining stores the hide for the installed version.
		dialog.findViewById(R.id.check_dialog_tv_negative).performClick();
		assertFalse(dialog.isShowing());

		// Clears the latest dialog so the null check below sees only dialogs from the second
		// start.
		ShadowDialog.reset();
		start();
		// Waits until push registration, so the check runs late in the start rather than right
		// after login.
		waitFor("the push channel", () -> session.token != null);
		assertNull(ShadowDialog.getLatestDialog());

		// hidden for another installed version: shown again
		PreferenceUtils.putInt(context, "version_code", 0);
		start();
		updateDialog();
	}

	@Test
	public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The same ACTION_DOWN event goes in twice in a row, well within two seconds.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is consumed and only shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertEquals(0, exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertTrue(main.isFinishing());
	}

	/** The app started with an account stored by an earlier login, once it is logged in. */
	private MainActivity start() throws Exception {
		// These writes must come before resetSession, since a new UserSession takes its values
		// from the preferences.
		PreferenceUtils.putString(context, "phone", "13800000000");
		PreferenceUtils.putString(context, "accessKey", Md5Utils.stringMd5("123456"));
		resetSession();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the login", () -> session.userInfo != null);
		return main;
	}

	private CheckDialog updateDialog() throws Exception {
		// instanceof is false for null, so the wait goes on until a CheckDialog is the latest
		// dialog.
		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
		CheckDialog dialog = (CheckDialog) ShadowDialog.getLatestDialog();
		assertEquals("应用有更新！", text(dialog, R.id.check_dialog_tv_title));
		return dialog;
	}

	private static String text(CheckDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String title(android.view.View titleView) {
		return ((TextView) titleView.findViewById(R.id.title_tv_text)).getText().toString();
	}

	/** Runs what should end the app; returns the status it asked to exit with. */
	private static int exitStatus(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything so that only exit is stopped; checkExit throws before
		// the JVM can exit, carrying the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrapped(status);
			}
		});
		try {
			action.run();
			// Reached only when the action returned without calling System.exit.
			throw new AssertionError("the app did not exit");
		} catch (ExitTrapped exit) {
			return exit.status;
		} finally {
			// Restores the earlier manager even when the check fails, so later tests are not
			// trapped.
			System.setSecurityManager(before);
		}
	}

	/**
	 * A SecurityException, the type checkExit declares, so it passes out of System.exit up to
	 * action.run()'s caller.
	 */
	private static final class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(int status) {
			this.status = status;
		}
	}
}
