/*
 * Drives the profile screens as the logged-in seeded user. The info screen is checked, edited
 * through EditInfoActivity, and checked again once the edit result returns. The mistakes test
 * reads the toast after each save attempt. The avatar test follows a camera bitmap through upload,
 * a local copy whose MD5 is stored in preferences, and a later download named by that MD5.
 */
package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sy.client.MainActivity;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.activity.EditInfoActivity;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The profile: seen and edited; the avatar. */
public class ProfileTest extends CenterTest {

	@Test
	public void showsAndEditsTheProfile() throws Exception {
		logIn();
		Activity info = fromMeTab(R.id.me_centeritem_myinfo);
		assertEquals("张三", text(info, R.id.center_myinfo_tv_name));
		assertEquals("男", text(info, R.id.center_myinfo_tv_gender));
		assertEquals("13800000000", text(info, R.id.center_myinfo_tv_phonenumber));
		assertEquals("440305199001011234", text(info, R.id.center_myinfo_tv_idcard));
		clickTitleRight(info);
		// The edit screen is started for a result, so its intent comes from the for-result queue
		// and is reused when the result is delivered.
		Intent editing = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity edit = Robolectric.buildActivity(EditInfoActivity.class, editing).setup().get();
		assertEquals("张三", text(edit, R.id.content_editinfo_et_name));
		assertTrue(((RadioButton) edit.findViewById(R.id.content_editinfo_rb_man)).isChecked());
		type(edit, R.id.content_editinfo_et_name, "张小三");
		click(edit, R.id.content_editinfo_rb_female);
		clickTitleRight(edit);
		waitToast("资料修改成功");
		// The edit screen closes a moment after the success toast; one second of main-looper time
		// lets that happen before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(edit.isFinishing());
		// Even a cancelled result with no data must make the info screen show the saved name and
		// gender, as the asserts below require.
		shadowOf(info).receiveResult(editing, Activity.RESULT_CANCELED, null);
		assertEquals("张小三", text(info, R.id.center_myinfo_tv_name));
		assertEquals("女", text(info, R.id.center_myinfo_tv_gender));
	}

	@Test
	public void mistakesInTheProfileAreShown() throws Exception {
		logIn();
		Activity edit = open(EditInfoActivity.class);
		// A name made only of a space counts as empty; the check runs before any request, so its
		// toast is read at once.
		type(edit, R.id.content_editinfo_et_name, " ");
		clickTitleRight(edit);
		assertEquals("姓名不能为空", toast());
		type(edit, R.id.content_editinfo_et_name, "张三");
		type(edit, R.id.content_editinfo_et_idcard, "4403");
		clickTitleRight(edit);
		// This rejection is waited for rather than read at once, unlike the empty-name toast
		// above.
		waitToast("身份证号码格式不正确");
		assertTrue(!edit.isFinishing());
		// nothing changed: saved at once
		type(edit, R.id.content_editinfo_et_idcard, "440305199001011234");
		clickTitleRight(edit);
		assertEquals("保存成功", toast());
		// Half a second of looper time is enough for the screen to finish after the save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void changesTheAvatarAndShowsItFromTheFileServer() throws Exception {
		logIn();
		CenterFragment tab = meTab();
		Activity main = tab.getActivity();
		assertEquals("13800000000", text(main, R.id.me_content_userphone));
		click(main, R.id.me_content_circleimg);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_tv_camera));
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitToast("头像上传成功");
		// The preference portrait holds the uploaded avatar's MD5 and portrait_path its local
		// file; hashing that file must give the stored value.
		String md5 = PreferenceUtils.getString(main, "portrait");
		File copy = new File(PreferenceUtils.getString(main, "portrait_path"));
		assertEquals(md5, Md5Utils.fileMd5(copy));

		// with the local copy gone and the profile read again, the tab fetches it from the file server
		copy.delete();
		// Clearing userInfo, together with the tab round trip, is what makes the profile load
		// again.
		BaseApplication.getSession().userInfo = null;
		backToMeTab(main);
		// The downloaded copy is expected in the cache dir, named by the MD5, with portrait_path
		// repointed to it.
		File fetched = new File(main.getCacheDir(), md5);
		waitFor("the avatar", () -> fetched.getAbsolutePath().equals(PreferenceUtils.getString(main, "portrait_path")));
		assertEquals(md5, Md5Utils.fileMd5(fetched));
		ImageView avatar = (ImageView) main.findViewById(R.id.me_content_circleimg);
		// A RoundedDrawable means the image loader's rounded displayer has drawn the fetched file.
		waitFor("the avatar shown", () -> avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		// the camera given up after the main screen was built again meanwhile
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		click(screen.get(), R.id.tab_rb_me);
		idle();
		click(screen.get(), R.id.me_content_circleimg);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_tv_camera));
		// recreate() rebuilds the main screen while the camera is pending. The restored
		// CenterFragment is not the one that started the camera, yet it must take the cancelled
		// result without throwing.
		screen.recreate();
		for (Fragment restored : screen.get().getFragmentManager().getFragments()) {
			if (restored instanceof CenterFragment) {
				// The result is handed to the fragment directly, with request code 0 and no data.
				restored.onActivityResult(0, Activity.RESULT_CANCELED, null);
			}
		}
	}
}
