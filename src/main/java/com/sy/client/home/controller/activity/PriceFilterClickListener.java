/*
 * One listener serves every option in the price popup plus its cancel view, and onClick tells them
 * apart by reference comparison against the stored views. Choosing an option closes the popup and
 * then starts a load through loadRooms with state reset to 0.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Handles taps in the price popup. Each option stores a code from 0 to 7 in the activity's
 * priceFilter, shows its label in rentalView, then reloads the list.
 */
class PriceFilterClickListener implements View.OnClickListener {
	final HouseCapsuleListActivity activity;
	private final TextView priceAny;
	private final TextView price0To500;
	private final TextView price500To1000;
	private final TextView price1000To2000;
	private final TextView price2000To3000;
	private final TextView price3000To5000;
	private final TextView price5000To8000;
	private final TextView price8000Plus;
	private final View cancelView;
	private final PopupWindow popupWindow;

	PriceFilterClickListener(HouseCapsuleListActivity activity, TextView priceAny,
													 TextView price0To500,
													 TextView price500To1000,
													 TextView price1000To2000,
													 TextView price2000To3000,
													 TextView price3000To5000,
													 TextView price5000To8000,
													 TextView price8000Plus,
													 View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.priceAny = priceAny;
		this.price0To500 = price0To500;
		this.price500To1000 = price500To1000;
		this.price1000To2000 = price1000To2000;
		this.price2000To3000 = price2000To3000;
		this.price3000To5000 = price3000To5000;
		this.price5000To8000 = price5000To8000;
		this.price8000Plus = price8000Plus;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// A view matching none of the stored ones falls through every branch and still triggers a
		// reload with priceFilter unchanged.
		if (v == priceAny) {
			activity.priceFilter = 0;
			activity.rentalView.setText("不限");
		} else if (v == price0To500) {
			activity.priceFilter = 1;
			activity.rentalView.setText("500元以下");
		} else if (v == price500To1000) {
			activity.priceFilter = 2;
			activity.rentalView.setText("500-1000元");
		} else if (v == price1000To2000) {
			activity.priceFilter = 3;
			activity.rentalView.setText("1000-2000元");
		} else if (v == price2000To3000) {
			activity.priceFilter = 4;
			activity.rentalView.setText("2000-3000元");
		} else if (v == price3000To5000) {
			activity.priceFilter = 5;
			activity.rentalView.setText("3000-5000元");
		} else if (v == price5000To8000) {
			activity.priceFilter = 6;
			activity.rentalView.setText("5000-8000元");
		} else if (v == price8000Plus) {
			activity.priceFilter = 7;
			activity.rentalView.setText("8000元以上");
		} else if (v == cancelView) {
			// Cancel only closes the popup; the return skips the reload, so the filter and label
			// keep their earlier values.
			popupWindow.dismiss();
			return;
		}

		popupWindow.dismiss();
		// State 0 makes this package's room-list callbacks treat the reply as a full load: they
		// dismiss progressDialog and replace rows instead of appending them.
		activity.state = 0;
		activity.loadRooms(null);
	}
}
