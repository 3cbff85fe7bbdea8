/*
 * Exercises the community tab against the backend's seeded data: notices, bills and payment,
 * repair declarations with a camera or gallery photo, linking and following communities, and the
 * partner web page. Each test starts from tab(), which logs in and waits until the title names the
 * followed community. Each click is followed by next, which builds the started screen from its
 * recorded intent. Screens are compared as flat strings: rows joins list rows with a bar and texts
 * joins a view tree's visible texts with spaces. Today's timestamps become <time>, so the strings
 * do not depend on the clock.
 */
package com.sy.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.client.AppTest;
import com.sy.client.R;
import com.sy.client.community.controller.activity.BillingActivity;
import com.sy.client.community.controller.activity.BillingDescActivity;
import com.sy.client.community.controller.activity.CommSettingActivity;
import com.sy.client.community.controller.activity.DeclareActivity;
import com.sy.client.community.controller.activity.FriendLinkActivity;
import com.sy.client.community.controller.activity.NoticeActivity;
import com.sy.client.community.controller.activity.NoticeDescActivity;
import com.sy.client.community.controller.activity.PayDemoActivity;
import com.sy.client.community.controller.activity.PaySelectActivity;
import com.sy.client.community.controller.activity.PicActivity;
import com.sy.client.community.controller.activity.RepairDescActivity;
import com.sy.client.community.controller.activity.RepairsActivity;
import com.sy.client.community.controller.fragment.CommunityFragment;
import com.sy.client.util.UrlUtils;
import com.sy.client.view.LinkDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class CommunityTabTest extends AppTest {

	@Test
	public void theTabShowsTheFollowedCommunity() throws Exception {
		// Passes as soon as tab() sees the followed community's name in the title.
		tab();
	}

	@Test
	public void noticesAndANotice() throws Exception {
		NoticeActivity notices = open(tab(), R.id.community_tv_notice, NoticeActivity.class);
		ListView list = notices.findViewById(R.id.notice_lv_list);
		// The count is polled because the list fills only after the server replies.
		waitFor("notices", () -> list.getAdapter().getCount() == 3);
		assertEquals("停水通知 2024-06-03 09:00:00|端午节活动报名 2024-06-01 10:30:00|电梯年检 2024-05-20 08:00:00", rows(list));
		// Row 1 is the second notice; clickRow fires the item click and builds the screen it
		// starts.
		NoticeDescActivity notice = clickRow(list, 1, NoticeDescActivity.class);
		waitFor("the notice", () -> text(notice, R.id.notice_desc_title).equals("端午节活动报名"));
		assertEquals("6月10日在中心花园举办包粽子活动，欢迎业主到物业前台报名。", text(notice, R.id.notice_desc_desc));
		assertEquals("阳光花园业主委员会", text(notice, R.id.notice_desc_publisher));
	}

	@Test
	public void billsABillAndItsPayment() throws Exception {
		BillingActivity bills = open(tab(), R.id.community_tv_billing, BillingActivity.class);
		ListView list = bills.findViewById(R.id.billing_lv_list);
		waitFor("bills", () -> list.getAdapter().getCount() == 2);
		assertEquals("2024年6月房租及水电 2024-06-01|2024年5月物业管理费 2024-05-01", rows(list));
		BillingDescActivity bill = clickRow(list, 0, BillingDescActivity.class);
		// Waiting on the total shows that the bill detail has arrived.
		waitFor("the bill", () -> text(bill, R.id.comm_billing_desc_tv_total).equals("费用总额:3286.50元"));
		// The total equals the four charges: 3000.00 + 153.00 + 85.50 + 48.00 = 3286.50.
		assertEquals("2024年6月房租及水电 2024-06-01 管理处电话:0755-86001234 费用明细 "
				+ "房屋租金：3000.00元 电费：153.00元 水费：85.50元 管理费：48.00元 费用总额:3286.50元",
				texts(bill.findViewById(R.id.comm_billing_desc_tv_title).getParent()).replace(" 去支付", ""));
		PaySelectActivity pay = open(bill, R.id.comm_billing_desc_tv_pay, PaySelectActivity.class);
		// android.R.id.content is the screen's content root, so every visible text on it is
		// compared.
		assertEquals("支付方式 微信支付 支付宝支付", texts(pay.findViewById(android.R.id.content)));
		// The check is that the WeChat row opens PayDemoActivity; next asserts the class.
		open(pay, R.id.pay_item_rl_wechat_contianer, PayDemoActivity.class);
	}

	@Test
	public void repairsAreListedFiledWithAPhotoAndChanged() throws Exception {
		CommunityFragment tab = tab();
		RepairsActivity repairs = open(tab, R.id.community_tv_repairs, RepairsActivity.class);
		ListView list = repairs.findViewById(R.id.community_repairs_lv_list);
		waitFor("repairs", () -> list.getAdapter().getCount() == 2);
		// The adapter mixes status headings with records: these two items are one heading and the
		// handled repair.
		assertEquals("已处理|楼道灯不亮 2024-05-29 10:00:00", rows(list));

		repairs.titleView.getRightView().performClick();
		DeclareActivity declare = next(DeclareActivity.class);
		type(declare, R.id.comm_repairs_dt_title, "厨房水管漏水");
		type(declare, R.id.comm_repairs_et_desc, "水槽下的水管接口一直滴水");
		// pick taps the image view to open the photo sheet, then returns the intent that the
		// sheet's row started.
		Intent camera = pick(declare, R.id.action_sheet_tv_camera);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera result carries a Bitmap under data, the form the declare screen reads; the
		// image view must then show it.
		shadowOf(declare).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		assertTrue(((ImageView) declare.findViewById(R.id.comm_repairs_iv_img)).getDrawable() instanceof BitmapDrawable);
		declare.findViewById(R.id.comm_repairs_tv_finish).performClick();
		waitFor("the declaration", () -> "提交成功，请等待物业处理".equals(ShadowToast.getTextOfLatestToast()));

		// Opening the list again loads it fresh; the new repair now appears first, under its own
		// pending heading.
		ListView again = open(tab, R.id.community_tv_repairs, RepairsActivity.class).findViewById(R.id.community_repairs_lv_list);
		waitFor("repairs", () -> again.getAdapter().getCount() == 4);
		assertEquals("待处理|厨房水管漏水 <time>|已处理|楼道灯不亮 2024-05-29 10:00:00", rows(again));
		// Index 1 is the new repair, just after its heading; a repair declaration gets
		// community_fix_icon.
		assertEquals(R.drawable.community_fix_icon, icon(again, 1));
		RepairDescActivity desc = clickRow(again, 1, RepairDescActivity.class);
		assertEquals("厨房水管漏水", text(desc, R.id.comm_repairs_dt_title));
		assertEquals("水槽下的水管接口一直滴水", text(desc, R.id.comm_repairs_et_desc));
		// Only today's date and the following space are compared, not the time.
		assertTrue(text(desc, R.id.comm_repairs_tv_date).startsWith(new SimpleDateFormat("yyyy-MM-dd ").format(new Date())));
		type(desc, R.id.comm_repairs_et_desc, "水管接口滴水，请尽快上门");
		desc.findViewById(R.id.comm_repairs_tv_finish).performClick();
		waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feedbackWithAPhotoFromTheGalleryAndThePhotoFullScreen() throws Exception {
		CommunityFragment tab = tab();
		RepairsActivity repairs = open(tab, R.id.community_tv_repairs, RepairsActivity.class);
		repairs.titleView.getRightView().performClick();
		DeclareActivity declare = next(DeclareActivity.class);
		type(declare, R.id.comm_repairs_dt_title, "建议增设快递柜");
		type(declare, R.id.comm_repairs_et_desc, "东门附近没有快递柜");
		Intent gallery = pick(declare, R.id.action_sheet_tv_picture);
		// Action and MIME type are joined so one assert checks both.
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", gallery.getAction() + " " + gallery.getType());
		// The picked file is a real JPEG written by picture into the cache dir and handed back as
		// a file Uri.
		Uri photo = Uri.fromFile(picture("jpg", 64, 48));
		shadowOf(declare).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
		assertTrue(((ImageView) declare.findViewById(R.id.comm_repairs_iv_img)).getDrawable() instanceof BitmapDrawable);
		// Choosing the feedback kind is what later gives the row community_feedback_icon instead
		// of the repair icon.
		declare.findViewById(R.id.comm_repairs_rb_feedback).performClick();
		declare.findViewById(R.id.comm_repairs_tv_finish).performClick();
		waitFor("the declaration", () -> "提交成功，请等待物业处理".equals(ShadowToast.getTextOfLatestToast()));

		ListView list = open(tab, R.id.community_tv_repairs, RepairsActivity.class).findViewById(R.id.community_repairs_lv_list);
		waitFor("repairs", () -> list.getAdapter().getCount() == 4);
		assertEquals("待处理|建议增设快递柜 <time>|已处理|楼道灯不亮 2024-05-29 10:00:00", rows(list));
		assertEquals(R.drawable.community_feedback_icon, icon(list, 1));

		RepairDescActivity desc = clickRow(list, 1, RepairDescActivity.class);
		desc.findViewById(R.id.comm_repairs_iv_img).performClick();
		PicActivity pic = next(PicActivity.class);
		// The full-screen page gets the download URL followed by 32 lowercase hex digits, the
		// length of an MD5 hex digest.
		assertTrue(pic.getIntent().getStringExtra("url").matches(Pattern.quote(UrlUtils.getFileDownloadUrl()) + "[0-9a-f]{32}"));
		ImageView image = pic.findViewById(R.id.comm_pic_iv_pic);
		waitFor("the picture", () -> image.getDrawable() instanceof BitmapDrawable);
		// A tap on the picture closes the page.
		image.performClick();
		assertTrue(pic.isFinishing());
	}

	@Test
	public void linkedCommunitiesAreListedLinkedAndUnlinked() throws Exception {
		CommSettingActivity setting = open(tab(), R.id.community_tv_setting, CommSettingActivity.class);
		ListView list = setting.findViewById(R.id.community_link_lv_list);
		waitFor("links", () -> list.getAdapter().getCount() == 2);
		assertEquals("阳光花园(101) 已关注|海岸城小区(102)", rows(list));

		type(setting, R.id.community_link_et_id, "103");
		setting.findViewById(R.id.community_link_tv_add).performClick();
		waitFor("the link", () -> list.getAdapter().getCount() == 3);
		assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
		assertEquals("阳光花园(101) 已关注|海岸城小区(102)|科技园公寓(103)", rows(list));

		// Passing null only opens the row's dialog; no screen is built.
		clickRow(list, 2, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.link_dialog_tv_unlink).performClick();
		waitFor("the unlink", () -> list.getAdapter().getCount() == 2);
		assertEquals("已取消关联", ShadowToast.getTextOfLatestToast());
		assertEquals("阳光花园(101) 已关注|海岸城小区(102)", rows(list));
	}

	@Test
	public void oneCommunityIsFollowedAtATime() throws Exception {
		CommunityFragment tab = tab();
		CommSettingActivity setting = open(tab, R.id.community_tv_setting, CommSettingActivity.class);
		ListView list = setting.findViewById(R.id.community_link_lv_list);
		waitFor("links", () -> list.getAdapter().getCount() == 2);
		// follow returns the button's text from before its click. It offers to follow while row 1
		// isn't followed and to unfollow once it is.
		assertEquals("添加关注", follow(list, 1));
		waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// Following the second community removes the mark from the first, so only one is followed
		// at a time.
		assertEquals("阳光花园(101)|海岸城小区(102) 已关注", rows(list));
		assertEquals("取消关注", follow(list, 1));
		waitFor("the unfollow", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("阳光花园(101)|海岸城小区(102)", rows(list));

		// with none followed, the tab (left and opened again) names none and its services say so
		Activity main = tab.getActivity();
		// Leaving the tab and coming back makes it read the follow state again.
		main.findViewById(R.id.tab_rb_me).performClick();
		idle();
		main.findViewById(R.id.tab_rb_community).performClick();
		idle();
		assertEquals("社区", text(tab.getView(), R.id.title_tv_text));
		tab.getView().findViewById(R.id.community_tv_notice).performClick();
		// With nothing followed, the notices screen still opens; the toast read after it starts
		// names the missing community.
		next(NoticeActivity.class);
		assertEquals("您还没有关注的小区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mistakesAreNamed() throws Exception {
		CommunityFragment tab = tab();
		CommSettingActivity setting = open(tab, R.id.community_tv_setting, CommSettingActivity.class);
		// A blank ID counts as empty and is rejected before any request, so its toast is read at
		// once.
		type(setting, R.id.community_link_et_id, "  ");
		setting.findViewById(R.id.community_link_tv_add).performClick();
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		type(setting, R.id.community_link_et_id, "999");
		setting.findViewById(R.id.community_link_tv_add).performClick();
		// An unknown ID is refused only after a request, hence the wait.
		waitFor("the refusal", () -> "没有编号为999的小区".equals(ShadowToast.getTextOfLatestToast()));

		RepairsActivity repairs = open(tab, R.id.community_tv_repairs, RepairsActivity.class);
		repairs.titleView.getRightView().performClick();
		DeclareActivity declare = next(DeclareActivity.class);
		// A missing title gets the same toast as a missing description.
		type(declare, R.id.comm_repairs_et_desc, "没有标题");
		declare.findViewById(R.id.comm_repairs_tv_finish).performClick();
		assertEquals("标题和描述不能为空", ShadowToast.getTextOfLatestToast());

		ListView list = repairs.findViewById(R.id.community_repairs_lv_list);
		waitFor("repairs", () -> list.getAdapter().getCount() == 2);
		// Row 1 is the handled repair. An empty description is rejected on the screen, but a
		// filled one reaches the server, which refuses to change it.
		RepairDescActivity handled = clickRow(list, 1, RepairDescActivity.class);
		type(handled, R.id.comm_repairs_et_desc, "");
		handled.findViewById(R.id.comm_repairs_tv_finish).performClick();
		assertEquals("标题和描述不能为空", ShadowToast.getTextOfLatestToast());
		type(handled, R.id.comm_repairs_et_desc, "灯又坏了");
		handled.findViewById(R.id.comm_repairs_tv_finish).performClick();
		waitFor("the refusal", () -> "该申报已处理，不能修改".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void thePartnerPageOpensInTheApp() throws Exception {
		FriendLinkActivity page = open(tab(), R.id.community_tv_meitao, FriendLinkActivity.class);
		assertEquals("耀管家·聚美陶", text(page, R.id.title_tv_text));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The WebView is taken as the second child of the title bar's parent.
		WebView web = (WebView) ((ViewGroup) page.titleView.getParent()).getChildAt(1);
		// Polls until the shadow WebView records the partner page's URL on the local test server.
		waitFor("the page", () -> "http://127.0.0.1:6588/friend/2.html".equals(shadowOf(web).getLastLoadedUrl()));
	}

	@Test
	public void theFoodRowShowsTheWaitingPicture() throws Exception {
		tab().getView().findViewById(R.id.community_tv_cate_bar).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog view's background shadow reports which drawable resource it was built from.
		assertEquals(R.drawable.waiting, shadowOf(shadowOf(dialog).getView().getBackground()).getCreatedFromResId());
	}

	// ---- a user's moves and what they see ----

	/** The tab, once it names the followed community. */
	private CommunityFragment tab() throws Exception {
		// Every test starts logged in; the followed community's name only loads for a logged-in
		// user.
		logIn();
		CommunityFragment tab = (CommunityFragment) openTab(R.id.tab_rb_community);
		// Waiting for the title keeps each test from racing the community load.
		waitFor("the community's name", () -> text(tab.getView(), R.id.title_tv_text).equals("社区(阳光花园)"));
		return tab;
	}

	private <T extends Activity> T open(Object from, int id, Class<T> screen) throws Exception {
		// from is either an Activity or the CommunityFragment; any other type fails the cast.
		View root = from instanceof Activity ? ((Activity) from).getWindow().getDecorView() : ((CommunityFragment) from).getView();
		root.findViewById(id).performClick();
		return next(screen);
	}

	/** The screen started last, built from its intent. */
	private <T extends Activity> T next(Class<T> screen) throws Exception {
		// The application's shadow finds a screen started from a fragment or an activity in the
		// same way; the intent is consumed.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Asserting the class catches a click that started a different screen.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// idle runs the new screen's start-up work before the caller checks it.
		idle();
		return activity;
	}

	private <T extends Activity> T clickRow(ListView list, int row, Class<T> screen) throws Exception {
		// The row view is built fresh from the adapter, so the row doesn't have to be laid out;
		// its position is also passed as its id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return screen == null ? null : next(screen);
	}

	/** Clicks a linked community's follow button; returns what the button read. */
	private String follow(ListView list, int row) throws Exception {
		clickRow(list, row, null);
		// The focus view of LinkDialog is the follow toggle; its text is read before the click
		// changes it.
		TextView focus = (TextView) ((LinkDialog) ShadowDialog.getLatestDialog()).getFocusView();
		String said = focus.getText().toString();
		focus.performClick();
		return said;
	}

	/** Opens the photo sheet, clicks a row; returns the intent started for the picture. */
	private Intent pick(DeclareActivity declare, int row) {
		declare.findViewById(R.id.comm_repairs_iv_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
		// The sheet must close once a row is chosen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shadowOf(declare).getNextStartedActivity();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Object in, int id) {
		// in is an Activity or a View; anything else fails the cast.
		View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** The list's rows as the user reads them, "|" between rows; times of now read "<time>". */
	private static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(i == 0 ? "" : "|").append(texts(list.getAdapter().getView(i, null, list)));
		}
		// Today's date, a space and eight digits or colons become <time>, so rows created during
		// the test compare equal.
		return sb.toString().replaceAll(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " [\\d:]{8}", "<time>");
	}

	/** The texts shown in a view, in order, " " between them. */
	private static String texts(Object view) {
		if (view instanceof TextView) {
			// A hidden TextView counts as empty text.
			return ((TextView) view).getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
		}
		StringBuilder sb = new StringBuilder();
		// A hidden group adds nothing, whatever its children hold.
		if (view instanceof ViewGroup && ((ViewGroup) view).getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = texts(((ViewGroup) view).getChildAt(i));
				// A space is added only before a non-empty text that follows earlier text, so
				// empty or hidden children leave no double spaces.
				sb.append(sb.length() > 0 && !t.isEmpty() ? " " : "").append(t);
			}
		}
		return sb.toString();
	}

	private static int icon(ListView list, int row) {
		View icon = list.getAdapter().getView(row, null, list).findViewById(R.id.item_community_iv_icon);
		// The icon is set as a background, so its shadow tells which resource made it.
		return shadowOf(icon.getBackground()).getCreatedFromResId();
	}

	private static File picture(String format, int width, int height) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture." + format);
		// A new TYPE_INT_RGB image is all black; ImageIO writes it as a real file of that format
		// and size for the app to decode.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
		return file;
	}
}
