/*
 * Drives the account screens through their views against the back end: login by password and by
 * SMS code, registration, forgotten and changed passwords, and phone change, plus the error toasts
 * for bad input. The helpers called without a definition here come through CenterTest, and logIn
 * and waitFor come from AppTest. Every successful login path ends in logInOn, which checks the
 * session and preferences the same way each time.
 */
package com.sy.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.controller.activity.LoginActivity;
import com.sy.client.center.controller.activity.ResetPhoneActivity;
import com.sy.client.center.controller.activity.ResetPswActivity;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logging in, registering, and the password and phone changes. */
public class AccountTest extends CenterTest {

	/**
	 * The seeded account, which logs in below with password 123456.
	 */
	static final String PHONE = "13800000000";

	/**
	 * Fills phone and password, taps login and waits for the screen to finish. Then it checks the
	 * success toast, session status 0 and the islogin preference.
	 */
	void logInOn(Activity login, String phone, String password) throws Exception {
		type(login, R.id.login_et_phonenumber, phone);
		type(login, R.id.login_et_psw, password);
		click(login, R.id.login_tv_login);
		waitFinished(login);
		assertEquals("登录成功", toast());
		assertEquals(0, BaseApplication.getSession().status);
		assertTrue(PreferenceUtils.getBoolean(login, "islogin"));
	}

	@Test
	public void logsInWithThePasswordFromTheMeTab() throws Exception {
		Activity main = meTab().getActivity();
		// While logged out, the logged-in container is GONE.
		assertEquals(View.GONE, main.findViewById(R.id.content_me_rl_container_login).getVisibility());
		click(main, R.id.me_centeritem_myinfo);
		// While logged out, the myinfo row leads to the login screen.
		logInOn(next(main), PHONE, "123456");
		backToMeTab(main);
		// The name fills in after the return to the tab, so the test waits for it.
		waitFor("the user's name", () -> "张三".equals(text(main, R.id.me_content_username)));
		assertEquals(View.GONE, main.findViewById(R.id.content_me_rl_container_unlogin).getVisibility());
		// the login screen comes back with the phone; the password's md5 is kept, not the password
		Activity login = open(LoginActivity.class);
		assertEquals(PHONE, text(login, R.id.login_et_phonenumber));
		assertEquals("", text(login, R.id.login_et_psw));
		assertEquals(Md5Utils.stringMd5("123456"), PreferenceUtils.getString(login, "accessKey"));
		// No plain password is stored under "password".
		assertNull(PreferenceUtils.getString(login, "password"));
	}

	@Test
	public void logsInWithAnSmsCode() throws Exception {
		Activity main = meTab().getActivity();
		click(main, R.id.me_content_tv_Login);
		// Built through an ActivityController so the lifecycle can be driven below.
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		Activity login = screen.get();
		click(login, R.id.login_rb_login4validate);
		// Code mode hides the register link.
		assertEquals(View.GONE, login.findViewById(R.id.login_tv_register).getVisibility());
		type(login, R.id.login_et_phonenumber, PHONE);
		String code = sendCode(login, R.id.login_tv_obtainValidate, PHONE);
		waitToast("验证码已发送");
		// away to read the message and back: still in code mode
		screen.pause().stop().restart().start().resume();
		assertEquals("验证码", ((TextView) login.findViewById(R.id.login_et_psw)).getHint().toString());
		type(login, R.id.login_et_psw, code);
		click(login, R.id.login_tv_login);
		waitFinished(login);
		assertEquals("登录成功", toast());
		// Even a code login leaves the md5 of the account's password as the session key.
		assertEquals(Md5Utils.stringMd5("123456"), BaseApplication.getSession().accessKey);
	}

	@Test
	public void aSecondTapOnTheCodeButtonCountsDownAgain() throws Exception {
		Activity login = open(LoginActivity.class);
		click(login, R.id.login_rb_login4validate);
		type(login, R.id.login_et_phonenumber, PHONE);
		click(login, R.id.login_tv_obtainValidate);
		// Two taps in a row: the second must still end in a running countdown.
		click(login, R.id.login_tv_obtainValidate);
		waitFor("countdown", () -> text(login, R.id.login_tv_obtainValidate).startsWith("已发送"));
		// The label is followed by digits and "s" inside full-width brackets.
		assertTrue(text(login, R.id.login_tv_obtainValidate).matches("已发送（\\d+s）"));
	}

	@Test
	public void registersWithAnSmsCode() throws Exception {
		Activity login = fromMeTab(R.id.me_content_tv_Login);
		click(login, R.id.login_tv_register);
		Activity register = next(login);
		View clear = register.findViewById(R.id.content_register_iv_clear);
		type(register, R.id.content_register_et_nubmer, "139");
		// The clear icon shows once the number has text, and a tap empties the field and hides the
		// icon again.
		assertEquals(View.VISIBLE, clear.getVisibility());
		click(clear);
		assertEquals("", text(register, R.id.content_register_et_nubmer));
		assertEquals(View.GONE, clear.getVisibility());
		type(register, R.id.content_register_et_nubmer, "13900000001");
		type(register, R.id.content_register_et_username, "李四");
		type(register, R.id.content_register_et_validata, sendCode(register, R.id.content_register_tv_obtain, "13900000001"));
		type(register, R.id.content_register_et_psw, "654321");
		type(register, R.id.content_register_et_confirm, "654321");
		clickFor("注册成功", register, R.id.content_register_tv_ok);
		waitFinished(register);
		// Back on the still-open login screen, the new account logs in with its new password.
		logInOn(login, "13900000001", "654321");
	}

	@Test
	public void resetsAForgottenPassword() throws Exception {
		Activity login = fromMeTab(R.id.me_content_tv_Login);
		click(login, R.id.login_tv_forgetpsw);
		Activity reset = next(login);
		type(reset, R.id.content_reset_et_number, PHONE);
		assertEquals(View.VISIBLE, reset.findViewById(R.id.content_reset_iv_clear).getVisibility());
		type(reset, R.id.content_reset_et_validata, sendCode(reset, R.id.content_reset_tv_obtain, PHONE));
		type(reset, R.id.content_reset_et_psw, "abc123");
		type(reset, R.id.content_reset_et_confirmpsw, "abc123");
		clickFor("密码修改成功", reset, R.id.content_reset_tv_ok);
		waitFinished(reset);
		// the new password's md5 is kept, and the server takes the new password
		assertEquals(Md5Utils.stringMd5("abc123"), PreferenceUtils.getString(login, "accessKey"));
		assertNull(PreferenceUtils.getString(login, "password"));
		logInOn(open(LoginActivity.class), PHONE, "abc123");
	}

	@Test
	public void changesThePasswordFromTheAccountMenu() throws Exception {
		// While logged out, the account row opens the login screen instead of the menu.
		assertEquals(LoginActivity.class, fromMeTab(R.id.me_centeritem_setphone).getClass());
		logIn();
		Activity menu = fromMeTab(R.id.me_centeritem_setphone);
		click(menu, R.id.center_account_ci_setpsw);
		Activity reset = next(menu);
		type(reset, R.id.content_reset_et_number, PHONE);
		type(reset, R.id.content_reset_et_validata, sendCode(reset, R.id.content_reset_tv_obtain, PHONE));
		type(reset, R.id.content_reset_et_psw, "abc123");
		type(reset, R.id.content_reset_et_confirmpsw, "abc123");
		clickFor("密码修改成功", reset, R.id.content_reset_tv_ok);
		waitFinished(reset);
		// A change made while logged in updates both the session key and the stored one.
		assertEquals(Md5Utils.stringMd5("abc123"), BaseApplication.getSession().accessKey);
		assertEquals(Md5Utils.stringMd5("abc123"), PreferenceUtils.getString(reset, "accessKey"));
		assertNull(PreferenceUtils.getString(reset, "password"));
	}

	@Test
	public void changesThePhoneNumberFromTheAccountMenu() throws Exception {
		logIn();
		Activity menu = fromMeTab(R.id.me_centeritem_setphone);
		click(menu, R.id.center_account_ci_setphone);
		Activity change = next(menu);
		type(change, R.id.content_setphone_let_number_old, PHONE);
		type(change, R.id.content_setphone_et_validate_old, sendCode(change, R.id.content_setphone_tv_obtain_old, PHONE));
		type(change, R.id.content_setphone_let_number_new, "13900000002");
		type(change, R.id.content_setphone_et_validate_new,
				sendCode(change, R.id.content_setphone_tv_obtain_new, "13900000002"));
		// After a phone change the app asks for a new login. The screen it opens takes the new
		// number with the old password.
		clickFor("手机号码修改成功，请重新登录", change, R.id.content_setphone_tv_ok);
		waitFinished(change);
		logInOn(next(change), "13900000002", "123456");
	}

	@Test
	public void mistakesOnTheLoggedOutScreensAreShown() throws Exception {
		Activity login = open(LoginActivity.class);
		// Each clickFor expects one toast. The fields are filled one at a time so that each tap
		// gets past the previous check and reaches the next one.
		clickFor("输入不能为空", login, R.id.login_tv_login);
		type(login, R.id.login_et_phonenumber, PHONE);
		type(login, R.id.login_et_psw, "wrong");
		clickFor("手机号或密码错误", login, R.id.login_tv_login);
		// A failed login leaves islogin false.
		assertFalse(PreferenceUtils.getBoolean(login, "islogin"));
		click(login, R.id.login_rb_login4validate);
		type(login, R.id.login_et_psw, "abc");
		// In code mode, "abc" is refused as bad input.
		clickFor("输入不合法", login, R.id.login_tv_login);
		type(login, R.id.login_et_phonenumber, "");
		clickFor("请输入正确的手机号码", login, R.id.login_tv_obtainValidate);

		Activity register = open(com.sy.client.center.controller.activity.RegisterActivity.class);
		clickFor("输入的手机号码有误", register, R.id.content_register_tv_obtain);
		clickFor("输入不能为空", register, R.id.content_register_tv_ok);
		type(register, R.id.content_register_et_nubmer, "13900000001");
		clickFor("密码不能为空", register, R.id.content_register_tv_ok);
		type(register, R.id.content_register_et_psw, "654321");
		type(register, R.id.content_register_et_confirm, "654320");
		clickFor("两次输入的密码不一致", register, R.id.content_register_tv_ok);
		type(register, R.id.content_register_et_confirm, "654321");
		type(register, R.id.content_register_et_validata, "000000");
		// A code the server did not send, such as "000000", gives the wrong-code toast.
		clickFor("验证码错误", register, R.id.content_register_tv_ok);

		Activity forget = open(com.sy.client.center.controller.activity.ForgetPswActivity.class);
		clickFor("手机号不能为空", forget, R.id.content_reset_tv_obtain);
		clickFor("输入不能为空", forget, R.id.content_reset_tv_ok);
		type(forget, R.id.content_reset_et_number, PHONE);
		type(forget, R.id.content_reset_et_validata, "000000");
		type(forget, R.id.content_reset_et_psw, "abc123");
		type(forget, R.id.content_reset_et_confirmpsw, "abc124");
		clickFor("两次输入的密码不一致", forget, R.id.content_reset_tv_ok);
		type(forget, R.id.content_reset_et_confirmpsw, "abc123");
		clickFor("验证码错误", forget, R.id.content_reset_tv_ok);
	}

	@Test
	public void mistakesOnTheAccountScreensAreShown() throws Exception {
		logIn();
		Activity password = open(ResetPswActivity.class);
		clickFor("手机号不能为空", password, R.id.content_reset_tv_obtain);
		clickFor("输入不能为空", password, R.id.content_reset_tv_ok);
		type(password, R.id.content_reset_et_number, PHONE);
		type(password, R.id.content_reset_et_validata, "000000");
		type(password, R.id.content_reset_et_psw, "abc123");
		type(password, R.id.content_reset_et_confirmpsw, "abc124");
		clickFor("两次输入的密码不一致", password, R.id.content_reset_tv_ok);

		Activity phone = open(ResetPhoneActivity.class);
		type(phone, R.id.content_setphone_let_number_old, "13900000009");
		// The old number must be the logged-in one, so any other number is refused before a code
		// is sent.
		clickFor("请输入当前登录的手机号", phone, R.id.content_setphone_tv_obtain_old);
		clickFor("手机号码不能为空", phone, R.id.content_setphone_tv_obtain_new);
		clickFor("输入不能为空", phone, R.id.content_setphone_tv_ok);
		type(phone, R.id.content_setphone_let_number_old, PHONE);
		type(phone, R.id.content_setphone_et_validate_old, "000000");
		type(phone, R.id.content_setphone_let_number_new, "13900000002");
		type(phone, R.id.content_setphone_et_validate_new, "000000");
		clickFor("验证码错误", phone, R.id.content_setphone_tv_ok);
	}
}
