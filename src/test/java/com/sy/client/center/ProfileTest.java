package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.sy.client.R;
import com.sy.client.center.controller.activity.EditInfoActivity;
import com.sy.client.center.controller.activity.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The profile: seen and edited. */
public class ProfileTest extends CenterTest {

	@Test
	public void showsAndEditsTheProfile() throws Exception {
		logIn();
		Activity info = open(MyInfoActivity.class);
		assertEquals("张三", text(info, R.id.center_myinfo_tv_name));
		assertEquals("男", text(info, R.id.center_myinfo_tv_gender));
		assertEquals("13800000000", text(info, R.id.center_myinfo_tv_phonenumber));
		assertEquals("440305199001011234", text(info, R.id.center_myinfo_tv_idcard));
		clickTitleRight(info);
		Intent editing = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity edit = Robolectric.buildActivity(EditInfoActivity.class, editing).setup().get();
		assertEquals("张三", text(edit, R.id.content_editinfo_et_name));
		assertTrue(((RadioButton) edit.findViewById(R.id.content_editinfo_rb_man)).isChecked());
		type(edit, R.id.content_editinfo_et_name, "张小三");
		click(edit, R.id.content_editinfo_rb_female);
		clickTitleRight(edit);
		waitToast("资料修改成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(edit.isFinishing());
		shadowOf(info).receiveResult(editing, Activity.RESULT_CANCELED, null);
		assertEquals("张小三", text(info, R.id.center_myinfo_tv_name));
		assertEquals("女", text(info, R.id.center_myinfo_tv_gender));
	}

	@Test
	public void mistakesInTheProfileAreShown() throws Exception {
		logIn();
		Activity edit = open(EditInfoActivity.class);
		type(edit, R.id.content_editinfo_et_name, " ");
		clickTitleRight(edit);
		assertEquals("姓名不能为空", toast());
		type(edit, R.id.content_editinfo_et_name, "张三");
		type(edit, R.id.content_editinfo_et_idcard, "4403");
		clickTitleRight(edit);
		waitToast("身份证号码格式不正确");
		assertTrue(!edit.isFinishing());
		// nothing changed: saved at once
		type(edit, R.id.content_editinfo_et_idcard, "440305199001011234");
		clickTitleRight(edit);
		assertEquals("保存成功", toast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(edit.isFinishing());
	}
}
