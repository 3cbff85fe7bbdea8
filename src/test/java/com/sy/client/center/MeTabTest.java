package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.activity.ActivityActivity;
import com.sy.client.center.controller.activity.LoginActivity;
import com.sy.client.center.controller.activity.SettingActivity;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The Me tab itself: its two panels, its entries, the avatar. */
public class MeTabTest extends CenterTest {

	static int shown(Activity tab, int id) {
		return tab.findViewById(id).getVisibility();
	}

	@Test
	public void leadsToTheLoginThenShowsTheUserUntilLogout() throws Exception {
		Activity tab = meTab();
		assertEquals(View.VISIBLE, shown(tab, R.id.content_me_rl_container_unlogin));
		assertEquals(View.GONE, shown(tab, R.id.content_me_rl_container_login));
		click(tab, R.id.me_centeritem_myinfo);
		Activity login = next(tab);
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.login_et_phonenumber, "13800000000");
		type(login, R.id.login_et_psw, "123456");
		click(login, R.id.login_tv_login);
		waitFinished(login);

		Activity shownAgain = meTab();
		waitFor("the user's name", () -> "张三".equals(text(shownAgain, R.id.me_content_username)));
		assertEquals(View.VISIBLE, shown(shownAgain, R.id.content_me_rl_container_login));
		click(shownAgain, R.id.title_tv_right);
		assertEquals(ActivityActivity.class, next(shownAgain).getClass());

		click(shownAgain, R.id.me_centeritem_setting);
		Activity settings = next(shownAgain);
		assertEquals(SettingActivity.class, settings.getClass());
		click(settings, R.id.setting_btn_unlogin);
		idle();
		Activity loggedOut = meTab();
		assertEquals(View.VISIBLE, shown(loggedOut, R.id.content_me_rl_container_unlogin));
	}

	@Test
	public void changesTheAvatarAndShowsItFromTheFileServer() throws Exception {
		logIn();
		Activity tab = meTab();
		assertEquals("13800000000", text(tab, R.id.me_content_userphone));
		click(tab, R.id.me_content_circleimg);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_tv_camera));
		Intent camera = shadowOf(tab).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(tab).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitToast("头像上传成功");
		String md5 = BaseApplication.getSession().userInfo.userTouxiang;
		File copy = new File(PreferenceUtils.getString(tab, "portrait_path"));
		assertEquals(md5, Md5Utils.fileMd5(copy));

		// on the next start, with the local copy gone, the tab fetches it from the file server
		copy.delete();
		BaseApplication.getSession().userInfo = null;
		Activity shownAgain = meTab();
		File fetched = new File(tab.getCacheDir(), md5);
		waitFor("the avatar", () -> fetched.getAbsolutePath().equals(PreferenceUtils.getString(tab, "portrait_path")));
		assertEquals(md5, Md5Utils.fileMd5(fetched));
		ImageView avatar = (ImageView) shownAgain.findViewById(R.id.me_content_circleimg);
		waitFor("the avatar shown", () -> avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}
}
