/*
 * Base class for the Robolectric tests. Nothing the app posts or starts runs by itself, so
 * subclasses call idle() or waitFor() after any step that posts work or starts a service. idle()
 * runs the main looper and turns Robolectric's recorded service starts and stops into
 * ServiceController calls. openTab and logIn build on these to reach a tab or a logged-in session,
 * and stopBackend lets a late map task finish before the server stops.
 */
package com.sy.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.service.LoginService;
import com.sy.client.util.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: a fresh back-end stand-in and session for each test, and a main loop
 * that also plays the system's part of starting and stopping the app's services.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Started anew before each test; subclasses set its replies, as StartTest does with
	 * setVersions.
	 */
	protected BackendServer server;
	/**
	 * Live services keyed by class name. A repeated start reuses one instance, and a stop destroys
	 * it and forgets it.
	 */
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start();
		resetSession();
	}

	/** A session as the app makes at its start, from what the preferences hold. */
	protected void resetSession() throws Exception {
		// The session is one object for the process, cached by the APIs: reset it in place.
		UserSession session = BaseApplication.getSession();
		// A new UserSession holds the start values. Copying its instance fields over the shared
		// one passes those values to code that already holds the shared reference.
		UserSession fresh = new UserSession();
		for (Field field : UserSession.class.getDeclaredFields()) {
			// Static fields are skipped, since they belong to the class and not to either object.
			if (!Modifier.isStatic(field.getModifiers())) {
				// Needed so private fields are copied too.
				field.setAccessible(true);
				field.set(session, field.get(fresh));
			}
		}
	}

	@After
	public void stopBackend() throws Exception {
		// The home map's first-fix task ends on a worker thread and posts to the main looper: once
		// there is a fix, let it end and run here, not in the next test with a fresh session.
		long end = System.currentTimeMillis() + 3000;
		// Waits only while the session has a location and some thread is in a class whose name
		// holds ".InitMapTask". It gives up after 3 seconds, checking every 50 ms.
		while (BaseApplication.getSession().location != null && threadIn(".InitMapTask") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		// Runs whatever that task posted before the server goes away.
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Whether some thread is running code of a class whose name holds that text. */
	protected static boolean threadIn(String className) {
		// Thread.getAllStackTraces covers every live thread, and any frame counts, so a thread
		// that is only calling through such a class also matches.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().contains(className)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the main looper (and the services the app starts) until the condition holds. */
	protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Each round idles, checks, then sleeps 20 ms so worker threads, such as those waiting on
		// the server, can move on. The limit is 10 seconds from the first check.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, so the loop ends here.
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Runs what is due on the main looper, and starts and stops services as the system would. */
	@SuppressWarnings("unchecked")
	protected void idle() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// This first pass lets posted code call startService or stopService before the queues are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Stops are handled before starts, so a service stopped and started within one pass is
		// destroyed and then built fresh below.
		for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
			// Relies on explicit intents, since the component's class name is the map key.
			ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
			if (controller != null) {
				controller.destroy();
			}
		}
		for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
			ComponentName component = intent.getComponent();
			ServiceController<? extends Service> controller = services.get(component.getClassName());
			if (controller == null) {
				// The first start of a class builds the service with its intent and runs onCreate
				// once.
				controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
				services.put(component.getClassName(), controller);
			}
			// Every start, first or not, calls onStartCommand with this intent, with flags 0 and
			// start id 1 each time.
			controller.withIntent(intent).startCommand(0, 1);
		}
		// Runs what the services posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the main screen, then the tab of that radio button; returns the tab's fragment. */
	protected Fragment openTab(int tabId) throws Exception {
		// setup() takes the activity through create, start, postCreate, resume and visible.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		((RadioButton) main.findViewById(tabId)).performClick();
		idle();
		// Any id other than the home and community buttons returns centerFragment, as tab_rb_me
		// does.
		return tabId == R.id.tab_rb_home ? main.homeFragment : tabId == R.id.tab_rb_community ? main.communityFragment : main.centerFragment;
	}

	/** Logs the seeded user in as LoginActivity does: the session's phone and key, then LoginService. */
	protected void logIn() throws Exception {
		UserSession session = BaseApplication.getSession();
		// These are the same session fields LoginActivity fills; accessKey is the md5 of the
		// password, not the password.
		session.loginType = "0";
		session.phone = "13800000000";
		session.accessKey = Md5Utils.stringMd5("123456");
		RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), LoginService.class));
		// The login counts as done once userInfo is set, which shows the reply was handled.
		waitFor("login", () -> session.userInfo != null);
	}
}
