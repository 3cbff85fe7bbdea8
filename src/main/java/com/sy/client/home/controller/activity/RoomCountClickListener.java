/*
 * Shares one click listener across the room-count options and the cancel view, matching the tapped
 * view by reference.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Handles taps in the room-count popup. Codes 0 to 5 go into the activity's typeFilter and the
 * label into houseTypeView, then the list reloads from the start.
 */
class RoomCountClickListener implements View.OnClickListener {
	final HouseCapsuleListActivity activity;
	private final TextView roomCountAny;
	private final TextView roomCount1;
	private final TextView roomCount2;
	private final TextView roomCount3;
	private final TextView roomCount4;
	private final TextView roomCount5Plus;
	private final View cancelView;
	private final PopupWindow popupWindow;

	RoomCountClickListener(HouseCapsuleListActivity activity, TextView roomCountAny,
												 TextView roomCount1,
												 TextView roomCount2,
												 TextView roomCount3,
												 TextView roomCount4,
												 TextView roomCount5Plus,
												 View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.roomCountAny = roomCountAny;
		this.roomCount1 = roomCount1;
		this.roomCount2 = roomCount2;
		this.roomCount3 = roomCount3;
		this.roomCount4 = roomCount4;
		this.roomCount5Plus = roomCount5Plus;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	/**
	 * Codes follow the option order; a view matching none of them still reloads with the old
	 * typeFilter.
	 */
	@Override
	public void onClick(View v) {
		// Example: tapping roomCount3 sets typeFilter to 3, shows 两室一厅, then reaches the shared
		// reload below.
		if (v == roomCountAny) {
			activity.typeFilter = 0;
			activity.houseTypeView.setText("不限");
		} else if (v == roomCount1) {
			activity.typeFilter = 1;
			activity.houseTypeView.setText("一室");
		} else if (v == roomCount2) {
			activity.typeFilter = 2;
			activity.houseTypeView.setText("一室一厅");
		} else if (v == roomCount3) {
			activity.typeFilter = 3;
			activity.houseTypeView.setText("两室一厅");
		} else if (v == roomCount4) {
			activity.typeFilter = 4;
			activity.houseTypeView.setText("三室一厅");
		} else if (v == roomCount5Plus) {
			activity.typeFilter = 5;
			activity.houseTypeView.setText("四室以上");
		} else if (v == cancelView) {
			// Cancel closes the popup and returns before the reload, leaving typeFilter and its
			// label untouched.
			popupWindow.dismiss();
			return;
		}

		popupWindow.dismiss();
		// Resetting state to 0 before loadRooms makes the list callbacks clear old rows and
		// dismiss progressDialog when the reply arrives, instead of appending as a load-more
		// would.
		activity.state = 0;
		activity.loadRooms(null);
	}
}
