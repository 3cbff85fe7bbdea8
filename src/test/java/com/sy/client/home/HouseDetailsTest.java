/*
 * Opens each house type's list with openList, taps a row and checks that the detail screen fills
 * its fields from the room's data: texts, facilities shown as selected views, picture pages and
 * dots, and the call dialog. openFirstRow chains the steps: wait for rows, click row 0's own view,
 * start the screen the application recorded, check its class, and wait until the chosen title
 * field is no longer empty. The last test reports the click through the ListView instead and
 * checks that the roomid extra matches the adapter's item.
 */
package com.sy.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.client.R;
import com.sy.client.home.controller.activity.HouseBuyListActivity;
import com.sy.client.home.controller.activity.HouseCapsuleListActivity;
import com.sy.client.home.controller.activity.HouseDescActivity;
import com.sy.client.home.controller.activity.HouseDescBuyActivity;
import com.sy.client.home.controller.activity.HouseDescCapsuleActivity;
import com.sy.client.home.controller.activity.HouseDescHotelActivity;
import com.sy.client.home.controller.activity.HouseHotelListActivity;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.model.bean.Room;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The room details a tap on a list row opens. */
public class HouseDetailsTest extends HomeScreens {

	/** Taps the first row of a list and waits for the room's details on the screen it opens. */
	private <T extends Activity> T openFirstRow(Activity list, Class<T> screen, int titleId) throws Exception {
		waitFor("rows", () -> rows(list).getCount() > 0);
		// Clicks a freshly built row view, so it is the row's own click listener that opens the
		// room, not the list's item click.
		row(list, 0).performClick();
		T detail = opened();
		assertEquals(screen, detail.getClass());
		// The title stays empty until the details have loaded.
		waitFor("details", () -> !text(detail, titleId).isEmpty());
		return detail;
	}

	private static String title(Activity activity) {
		return text(activity, R.id.title_tv_text);
	}

	@Test
	public void rentRoomDetails() throws Exception {
		logIn();
		// Type 1 with estate 1 gives the rent list.
		HouseDescActivity room = openFirstRow(openList(HouseRentListActivity.class, 1, 1), HouseDescActivity.class, R.id.house_desc_tv_title);
		assertEquals("海岸城公寓", title(room));
		assertEquals("A座101", text(room, R.id.house_desc_tv_title));
		assertEquals("450元/月", text(room, R.id.house_desc_tv_price));
		assertEquals("1室0厅", text(room, R.id.house_desc_tv_layout));
		assertEquals("20㎡", text(room, R.id.house_desc_tv_zoon));
		assertEquals("1层/18层", text(room, R.id.house_desc_tv_floor));
		assertEquals("朝南", text(room, R.id.house_desc_tv_orientation));
		assertEquals("南山区-后海", text(room, R.id.house_desc_tv_area));
		assertEquals("整租", text(room, R.id.house_desc_tv_rent_model));
		// A facility the room has is shown by its view being selected.
		assertTrue(room.findViewById(R.id.house_desc_tv_facility_heating).isSelected());
		assertEquals("交通便利，近地铁站，拎包入住。", text(room, R.id.house_desc_tv_desc));
		assertEquals("南山区后海海岸城公寓", text(room, R.id.house_desc_tv_addr));
		assertEquals("李明", text(room, R.id.house_desc_tv_agent_name));
		// two pictures: two pages and two dots, the first lit
		assertEquals(2, ((ViewPager) room.findViewById(R.id.house_desc_vp_image)).getAdapter().getCount());
		ViewGroup dots = (ViewGroup) room.findViewById(R.id.house_desc_ll_pios);
		assertEquals(2, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());

		room.findViewById(R.id.house_desc_tv_call).performClick();
		assertEquals("拨打  13912340001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void saleRoomDetails() throws Exception {
		logIn();
		// Type 0 with estate 2 gives the sale list.
		HouseDescBuyActivity room = openFirstRow(openList(HouseBuyListActivity.class, 0, 2), HouseDescBuyActivity.class, R.id.house_desc_buy_tv_title);
		assertEquals("科技园花园", title(room));
		assertEquals("3栋301", text(room, R.id.house_desc_buy_tv_title));
		assertEquals("2024-05-18", text(room, R.id.house_desc_buy_tv_date));
		assertEquals("25万", text(room, R.id.house_desc_buy_tv_price));
		assertEquals("户型:1室0厅", text(room, R.id.house_desc_buy_tv_housetype));
		assertEquals("建筑面积:28平米", text(room, R.id.house_desc_buy_tv_area));
		assertEquals("楼层:5/18层", text(room, R.id.house_desc_buy_tv_floor));
		assertEquals("装修:精装修", text(room, R.id.house_desc_buy_tv_fitment));
		assertEquals("朝向:南", text(room, R.id.house_desc_buy_tv_orientations));
		assertEquals("年代:2012", text(room, R.id.house_desc_buy_tv_age));
		// The facilities follow a tab and are joined with "、".
		assertEquals("配套设施：\t床、宽带、电视、冰箱、洗衣机、空调、热水器、暖气、煤气/天然气、储藏室/地下室、家具、家电",
				text(room, R.id.house_desc_buy_tv_facility));
		// One label shows and the other is gone, each set by the room's data.
		assertEquals(View.VISIBLE, room.findViewById(R.id.house_desc_buy_tv_lab_school).getVisibility());
		assertEquals(View.GONE, room.findViewById(R.id.house_desc_buy_tv_lab_book).getVisibility());
		assertEquals("陈伟", text(room, R.id.house_desc_buy_tv_contact_name));
		assertEquals("13912340003", text(room, R.id.house_desc_buy_tv_contact_telephone));
	}

	@Test
	public void hotelRoomDetails() throws Exception {
		logIn();
		// The hotel screen uses the capsule layout's view ids.
		HouseDescHotelActivity room = openFirstRow(openList(HouseHotelListActivity.class, 2, 3), HouseDescHotelActivity.class, R.id.house_desc_capsule_tv_title);
		assertEquals("南山酒店公寓", title(room));
		assertEquals("经济单人间", text(room, R.id.house_desc_capsule_tv_title));
		assertEquals("168元/天", text(room, R.id.house_desc_capsule_tv_price));
		assertTrue(room.findViewById(R.id.house_desc_capsule_tv_fat_wifi).isSelected());
		// A facility the room lacks stays unselected.
		assertFalse(room.findViewById(R.id.house_desc_capsule_tv_facility_plane).isSelected());
		assertEquals("王芳", text(room, R.id.house_desc_capsule_tv_contact_name));
		assertEquals("13912340002", text(room, R.id.house_desc_capsule_tv_contact_telephone));
	}

	@Test
	public void capsuleRoomDetails() throws Exception {
		logIn();
		HouseDescCapsuleActivity room = openFirstRow(openList(HouseCapsuleListActivity.class, 3, 4), HouseDescCapsuleActivity.class, R.id.house_desc_capsule_tv_title);
		assertEquals("深大太空舱", title(room));
		assertEquals("单人舱A01", text(room, R.id.house_desc_capsule_tv_title));
		assertEquals("380元/月", text(room, R.id.house_desc_capsule_tv_price));
		assertEquals("南山区深大深大太空舱", text(room, R.id.house_desc_capsule_tv_addr));
		assertEquals("李明", text(room, R.id.house_desc_capsule_tv_contact_name));
		room.findViewById(R.id.house_desc_capsule_tv_call).performClick();
		assertEquals("拨打  13912340001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A click the list itself reports (a D-pad press on its last row) opens that row's room. */
	@Test
	public void listItemClickOpensThatRoom() throws Exception {
		logIn();
		lastItemClickOpensItsRoom(openList(HouseBuyListActivity.class, 0, 2));
		lastItemClickOpensItsRoom(openList(HouseHotelListActivity.class, 2, 3));
		lastItemClickOpensItsRoom(openList(HouseCapsuleListActivity.class, 3, 4));
	}

	private void lastItemClickOpensItsRoom(Activity list) throws Exception {
		waitFor("rows", () -> rows(list).getCount() > 0);
		// The last data row, so the test also covers a row beyond the first.
		int last = rows(list).getCount() - 1;
		ListView view = list(list).getRefreshableView();
		// ListView positions count header views, so with one header and 20 rows the last row is
		// position 20.
		int position = view.getHeaderViewsCount() + last;
		// Goes through the list's item-click listener rather than a click on the row view.
		view.performItemClick(row(list, last), position, view.getItemIdAtPosition(position));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// getIntExtra falls back to 0 if the extra is missing, which would not match the room's
		// id.
		assertEquals(((Room) rows(list).getItem(last)).roomid, next.getIntExtra("roomid", 0));
	}
}
