/*
 * Walks the screens reached from the Me tab's coin, settings and activity entries. The coin page's
 * switch logs out and back in against another server by rewriting ApiEndpoints' static fields; the
 * about page then shows the new address. Feedback is sent with and without a login, logout is
 * checked from both screens, and the activity page shows its waiting dialog.
 */
package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.activity.FeedbackActivity;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.common.ApiEndpoints;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Coins, settings, about, feedback, logging out and the activity page. */
public class SettingsTest extends CenterTest {

	@Test
	public void showsTheCoinsAndItsButtonSwitchesTheServer() throws Exception {
		logIn();
		Activity coins = fromMeTab(R.id.me_centeritem_myyaobi);
		// The coin text arrives from the server, so its exact wording is checked only after it
		// appears.
		waitFor("coins", () -> text(coins, R.id.content_myyaobi_tv_myyaobi).contains("耀币"));
		assertEquals("我的财富：1250耀币", text(coins, R.id.content_myyaobi_tv_myyaobi));
		// The exchange line is derived from the 1250 coin balance shown above.
		assertEquals("可兑换：12元话费", text(coins, R.id.content_myyaobi_tv_yaobi2fees));
		assertTrue(coins.findViewById(R.id.content_myyaobi_rl_container).getBackground() instanceof BitmapDrawable);

		// the switch changes static addresses: put them back afterwards
		Map<Field, Object> addresses = new HashMap<>();
		// getFields returns only public fields, and reading them with a null receiver requires
		// each one to be static.
		for (Field field : ApiEndpoints.class.getFields()) {
			addresses.put(field, field.get(null));
		}
		try {
			click(coins, R.id.center_myyaobi_tv_switch);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("是否注销", shadowOf(dialog).getMessage());
			// Confirming the dialog starts the logout and the login that follows; idle runs the
			// queued main-thread work.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// logged in again, on the other server
			waitFor("login", () -> BaseApplication.getSession().userInfo != null);
			Activity settings = fromMeTab(R.id.me_centeritem_setting);
			click(settings, R.id.setting_centeritem_aboutme);
			// The about page reads the switched endpoint, which is why the fields are restored in
			// finally for later tests.
			assertEquals("地址：http://10000.api.example", text(next(settings), R.id.center_about_me_tv_url));
		} finally {
			for (Map.Entry<Field, Object> address : addresses.entrySet()) {
				address.getKey().set(null, address.getValue());
			}
		}
	}

	@Test
	public void sendsFeedback() throws Exception {
		logIn();
		Activity settings = fromMeTab(R.id.me_centeritem_setting);
		click(settings, R.id.setting_centeritem_feedback);
		Activity feedback = next(settings);
		// clickFor clears the toast before clicking, so the empty-feedback toast must come from
		// this click.
		clickFor("意见为空", feedback, R.id.content_setting_tv_feedback);
		type(feedback, R.id.content_setting_et_feedback, "希望能按地铁站找房");
		clickFor("反馈成功", feedback, R.id.content_setting_tv_feedback);
	}

	@Test
	public void feedbackNeedsALogin() throws Exception {
		// Without a logIn, the screen toasts as it opens and again when submitting.
		Activity feedback = open(FeedbackActivity.class);
		assertEquals("请先登录", toast());
		type(feedback, R.id.content_setting_et_feedback, "希望能按地铁站找房");
		clickFor("请先登录", feedback, R.id.content_setting_tv_feedback);
	}

	@Test
	public void logsOut() throws Exception {
		// Before logging in, the settings screen hides its logout button.
		assertEquals(View.GONE, fromMeTab(R.id.me_centeritem_setting).findViewById(R.id.setting_btn_unlogin).getVisibility());
		logIn();
		Activity main = meTab().getActivity();
		click(main, R.id.me_centeritem_setting);
		Activity settings = next(main);
		View logout = settings.findViewById(R.id.setting_btn_unlogin);
		click(logout);
		assertEquals("退出成功", toast());
		// Logging out hides the button on the same screen at once.
		assertEquals(View.GONE, logout.getVisibility());
		idle();
		// The tab round trip makes the Me tab read the login state and show its logged-out
		// container.
		backToMeTab(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.content_me_rl_container_unlogin).getVisibility());
	}

	@Test
	public void theActivityPageShowsTheWaitingDialog() throws Exception {
		CenterFragment tab = meTab();
		// The right view of the tab's title bar is the way into the activity page.
		assertEquals("活动", tab.titleView.getRightView().getText().toString());
		click(tab.titleView.getRightView());
		Activity page = next(tab.getActivity());
		click(page, R.id.center_activity_ci_find);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
