/*
 * Drives the launch without naming an activity. The launcher class comes from the package manager,
 * and the next screen is whatever the splash started. After a fixed settling time, the main
 * window's visible texts are printed depth-first and its decor view is drawn into an ARGB bitmap
 * saved as PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.sy.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): the back-end stand-in, then the app from the manifest's
 * launcher; the splash runs into the main screen, whose texts are printed and whose picture is
 * written to target/start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The package name is fixed, so the manifest must give com.sy.client a launcher; otherwise
		// launch is null.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sy.client");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		waitFor("the splash to open the main screen", () -> {
			// Moves the looper clock on by 500 ms each round so the splash's delayed posts fire.
			// idle() alone runs only what is already due.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
			// Only peeks, so getNextStartedActivity below can still take the intent.
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		// visible() attaches the window so the decor view is laid out; createBitmap below needs a
		// width and height above zero.
		Activity main = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class)).setup().visible().get();
		// Twenty rounds of idle plus 100 ms sleep give the login and other services about two
		// seconds to fill the screen.
		for (int i = 0; i < 20; i++) {
			idle();
			Thread.sleep(100);
		}
		View root = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " shows:");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		OutputStream out = new FileOutputStream(png);
		// Quality 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== picture: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// A view that is invisible or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts print in tree order, parents before children, and empty ones are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
