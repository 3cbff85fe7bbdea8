/*
 * Tests that drive the four house-list screens (rent, buy, hotel and capsule) against a
 * BackendServer, checking row contents, paging, and the type and price popups, and then the
 * map-area variant of each list. Every test logs in, opens a list through the HomeScreens helpers,
 * and waits for an exact row count before it reads any row, because rows arrive asynchronously.
 * Each price choice is made with the type choice still in place, so the expected counts shrink
 * step by step. The rent test stops the shared server and replaces it in the middle of the test,
 * so it has to log in again before the list asks for another page.
 */
package com.sy.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.home.controller.activity.HouseBuyListActivity;
import com.sy.client.home.controller.activity.HouseCapsuleListActivity;
import com.sy.client.home.controller.activity.HouseHotelListActivity;
import com.sy.client.home.controller.activity.HouseRentListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The house lists a tap on an estate opens: rows, filters and paging. */
public class HouseListsTest extends HomeScreens {

	@Test
	public void rentListPagesAndFilters() throws Exception {
		logIn();
		// The first number matches the type extra that openArea sends for the same screen (1 rent,
		// 0 buy, 2 hotel, 3 capsule).
		HouseRentListActivity list = openList(HouseRentListActivity.class, 1, 1);
		// 20 is the first page of the 24 rooms; the later pulls bring the other 4.
		waitRows(list, 20);
		View first = row(list, 0);
		assertEquals("A座101", text(first, R.id.item_house_general_tv_title));
		assertEquals("1室0厅", text(first, R.id.item_house_general_rent_tv_housepattern));
		assertEquals("450元/月", text(first, R.id.item_house_general_rent_tv_money));
		assertEquals("南山区-后海", text(first, R.id.item_house_general_rent_tv_area));

		// a next page that fails to arrive is asked for again
		server.stop();
		// false asks for the next page; while the server is down the only expected result is the
		// network-failure toast.
		pull(list, false);
		waitToast("网络连接失败，请检查网络");
		// a fresh server knows no login: log in again
		server = BackendServer.start();
		logIn();
		// The next page is requested only after the new login has reached the session, so that
		// request runs logged in against the fresh server.
		waitFor("login", () -> BaseApplication.getSession().loginBean != null);
		pull(list, false);
		// 20 + 4 = 24: the retried page is appended exactly once, so the failed attempt left
		// neither a gap nor a duplicate.
		waitRows(list, 24);
		pull(list, false);
		waitToast("没有更多数据了!");
		// The pull that found nothing more left the count unchanged.
		assertEquals(24, rows(list).getCount());
		// true is the pull-down refresh: it starts again from the first page, so the count falls
		// from 24 back to 20.
		pull(list, true);
		waitToast("刷新成功!");
		waitRows(list, 20);

		// 一室 (code 1: one room, no hall) narrows the 24 rooms to 4, under 500 yuan to 1
		filter(list, R.id.house_list_tv_house_type, R.id.pop_house_list_tv_type2);
		assertEquals("一室", text(list, R.id.house_list_tv_house_type));
		// Only 4 of the 24 rooms are of type 一室.
		waitRows(list, 4);
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent2);
		assertEquals("500元以下", text(list, R.id.house_list_tv_rental));
		// The single survivor is A座101 at 450元/月, the only one-room room under 500 yuan.
		waitRows(list, 1);
		assertEquals("A座101", text(row(list, 0), R.id.item_house_general_tv_title));
		// a tap beside the options only closes the popup
		filter(list, R.id.house_list_tv_rental, 0);
		assertEquals("500元以下", text(list, R.id.house_list_tv_rental));
		// The delta is 0, so the window alpha must be back at exactly 1 once the popup has closed.
		assertEquals(1f, list.getWindow().getAttributes().alpha, 0);
		// a price no room has empties the rows and their count
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent3);
		waitRows(list, 0);
	}

	@Test
	public void buyListFiltersAndShortListEnds() throws Exception {
		logIn();
		HouseBuyListActivity list = openList(HouseBuyListActivity.class, 0, 2);
		// The buy screen labels the price tab 售价, and the label is already there before any row
		// has loaded.
		assertEquals("售价", text(list, R.id.house_list_tv_rental));
		// 6 rows is the whole buy list, well under a page of 20.
		waitRows(list, 6);
		View first = row(list, 0);
		assertEquals("3栋301", text(first, R.id.item_house_buy_tv_title));
		assertEquals("25万", text(first, R.id.item_house_buy_tv_money));
		// 8928 matches 250000 yuan / 28 m² = 8928.57, with the fraction dropped.
		assertEquals("8928元/平米", text(first, R.id.item_house_buy_tv_price));
		assertEquals("28平米", text(first, R.id.item_house_buy_tv_area));
		// The first flat carries the sale label and not the booking label; the two are set per
		// row.
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_house_buy_tv_lab_sale).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.item_house_buy_tv_lab_book).getVisibility());

		// Because all 6 rows came in the first page, the very first next-page pull already reports
		// that there is no more.
		pull(list, false);
		waitToast("没有更多数据了!");

		filter(list, R.id.house_list_tv_house_type, R.id.pop_house_list_tv_type5);
		assertEquals("三室一厅", text(list, R.id.house_list_tv_house_type));
		// Of the 6 flats, 2 are 三室一厅, and only 5栋1204 of those is priced 120~200万.
		waitRows(list, 2);
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent5);
		assertEquals("120~200万", text(list, R.id.house_list_tv_rental));
		waitRows(list, 1);
		assertEquals("5栋1204", text(row(list, 0), R.id.item_house_buy_tv_title));
		// Switching the price option while 三室一厅 stays selected leaves no flat.
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent2);
		waitRows(list, 0);
	}

	@Test
	public void aReusedBuyRowShowsOnlyItsOwnRoom() throws Exception {
		logIn();
		HouseBuyListActivity list = openList(HouseBuyListActivity.class, 0, 2);
		waitRows(list, 6);
		View reused = row(list, 0);
		ImageView picture = (ImageView) reused.findViewById(R.id.item_house_buy_iv_pic);
		// The test waits for the photo to load first, so the later check proves the rebind cleared
		// it rather than that it never loaded.
		waitFor("the photo", () -> picture.getDrawable() instanceof BitmapDrawable);
		// logged out, the row is bound to 3栋502 of 45.5 square metres
		BaseApplication.getSession().loginBean = null;
		// Row 0's view is passed as the convertView for position 1, the way a recycling ListView
		// hands it back.
		rows(list).getView(1, reused, list(list).getRefreshableView());
		assertEquals("45.5平米", text(reused, R.id.item_house_buy_tv_area));
		assertEquals("13186元/平米", text(reused, R.id.item_house_buy_tv_price));
		// The old row's photo must not remain on the rebound row.
		assertFalse(picture.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void hotelListStarsAndPrices() throws Exception {
		logIn();
		HouseHotelListActivity list = openList(HouseHotelListActivity.class, 2, 3);
		// The hotel screen relabels both tabs as 房型 and 价格.
		assertEquals("房型", text(list, R.id.house_list_tv_house_type));
		assertEquals("价格", text(list, R.id.house_list_tv_rental));
		waitRows(list, 6);
		View first = row(list, 0);
		assertEquals("经济单人间", text(first, R.id.item_house_general_tv_title));
		assertEquals("168元/天", text(first, R.id.item_house_general_capsule_tv_money));
		// Hotel rows reuse the general item layout with its rent-only block hidden; the price is
		// read from the capsule money field.
		assertEquals(View.GONE, first.findViewById(R.id.item_house_general_rl_rent_container).getVisibility());

		// the fourth option is three stars
		filter(list, R.id.house_list_tv_house_type, R.id.pop_house_list_tv_type4);
		assertEquals("三星级", text(list, R.id.house_list_tv_house_type));
		// 2 of the 6 hotel rooms are three-star, and 家庭套房 is the only one of those at 500-1000元.
		waitRows(list, 2);
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent3);
		assertEquals("500-1000元", text(list, R.id.house_list_tv_rental));
		waitRows(list, 1);
		assertEquals("家庭套房", text(row(list, 0), R.id.item_house_general_tv_title));
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent4);
		waitRows(list, 0);
	}

	@Test
	public void capsuleListFilters() throws Exception {
		logIn();
		HouseCapsuleListActivity list = openList(HouseCapsuleListActivity.class, 3, 4);
		waitRows(list, 5);
		View first = row(list, 0);
		assertEquals("单人舱A01", text(first, R.id.item_house_capsule_tv_title));
		assertEquals("380元/月", text(first, R.id.item_house_capsule_tv_money));
		assertEquals("南山区-深大", text(first, R.id.item_house_capsule_tv_addr));
		// A capsule with wifi shows this through the icon's selected state.
		assertEquals(true, first.findViewById(R.id.item_house_capsule_iv_has_wifi).isSelected());

		filter(list, R.id.house_list_tv_house_type, R.id.pop_house_list_tv_type2);
		// The type filter narrows 5 capsules to 4; under 500 yuan leaves 2, and the fourth price
		// option leaves none.
		waitRows(list, 4);
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent2);
		assertEquals("500元以下", text(list, R.id.house_list_tv_rental));
		waitRows(list, 2);
		filter(list, R.id.house_list_tv_rental, R.id.pop_house_list_tv_rent4);
		waitRows(list, 0);
	}

	/** Lists of the map's visible area (a box around one estate): a price no room there has. */
	@Test
	public void areaListsEmptyOnAPriceWithNoRoom() throws Exception {
		logIn();
		// Each area is a box 0.004 degrees on a side; for 22.5455, 113.947 the corners are
		// 22.5475, 113.949 and 22.5435, 113.945. The rent box holds 3 rooms and the others 6, 6
		// and 5.
		emptiedByPrice(openArea(HouseRentListActivity.class, 1, 22.5455, 113.947), 3, R.id.pop_house_list_tv_rent2);
		emptiedByPrice(openArea(HouseBuyListActivity.class, 0, 22.5455, 113.947), 6, R.id.pop_house_list_tv_rent7);
		emptiedByPrice(openArea(HouseHotelListActivity.class, 2, 22.5335, 113.929), 6, R.id.pop_house_list_tv_rent5);
		emptiedByPrice(openArea(HouseCapsuleListActivity.class, 3, 22.544, 113.933), 5, R.id.pop_house_list_tv_rent5);
	}

	/** As 一键找房 opens a list: area 1 and the view's corners {NE lat, NE lng, SW lat, SW lng}. */
	private <T extends Activity> T openArea(Class<T> screen, int type, double lat, double lng) throws Exception {
		// The screen is started straight from an Intent, not through openList, so only these
		// extras choose what it lists.
		return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("area", 1).putExtra("type", type)
				.putExtra("latlngs", new double[] {lat + 0.002, lng + 0.002, lat - 0.002, lng - 0.002}));
	}

	/**
	 * The unfiltered count is awaited first, so the price filter acts on a loaded list; only then
	 * is the drop to zero checked.
	 */
	private void emptiedByPrice(Activity list, int rows, int option) throws Exception {
		waitRows(list, rows);
		filter(list, R.id.house_list_tv_rental, option);
		waitRows(list, 0);
	}
}
