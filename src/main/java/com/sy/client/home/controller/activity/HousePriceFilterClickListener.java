/*
 * Turns a tap in the hotel list's price popup into a new query. The matching option writes its
 * price code into the activity and its label into rentalView, then the popup closes and the rooms
 * reload with loadState 0 and no refresh view. Cancel only closes the popup.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * One click handler shared by every price option. Each option sets priceFilter and the label, then
 * closes the popup and reloads.
 */
class HousePriceFilterClickListener implements View.OnClickListener {
	
	final HouseHotelListActivity activity;
	
	private final TextView priceUnlimited;		//不限
	private final TextView priceUnder500;		//500以下
	private final TextView price500To1000;		//500~1000元
	private final TextView price1000To2000;		//1000~2000元
	private final TextView price2000To3000;		//2000~3000元
	private final TextView price3000To5000;		//3000~5000元
	private final TextView price5000To8000;		//5000~8000元
	private final TextView priceOver8000;		//8000以上
	
	private final View cancelView;
	
	private final PopupWindow popupWindow;
	
	/**
	 * Views are matched by identity, so these must be the same instances this listener is attached
	 * to.
	 */
	HousePriceFilterClickListener(HouseHotelListActivity activity, TextView priceUnlimited, TextView priceUnder500, TextView price500To1000, TextView price1000To2000, TextView price2000To3000, TextView price3000To5000, TextView price5000To8000, TextView priceOver8000, View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.priceUnlimited = priceUnlimited;
		this.priceUnder500 = priceUnder500;
		this.price500To1000 = price500To1000;
		this.price1000To2000 = price1000To2000;
		this.price2000To3000 = price2000To3000;
		this.price3000To5000 = price3000To5000;
		this.price5000To8000 = price5000To8000;
		this.priceOver8000 = priceOver8000;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// priceFilter follows the option order: 0 for unlimited, up to 7 for over 8000.
		if(v == priceUnlimited) {
			activity.priceFilter = 0;
			activity.rentalView.setText("不限");
		} else if(v == priceUnder500) {
			activity.priceFilter = 1;
			activity.rentalView.setText("500元以下");
		} else if(v == price500To1000) {
			activity.priceFilter = 2;
			activity.rentalView.setText("500-1000元");
		} else if(v == price1000To2000) {
			activity.priceFilter = 3;
			activity.rentalView.setText("1000-2000元");
		} else if(v == price2000To3000) {
			activity.priceFilter = 4;
			activity.rentalView.setText("2000-3000元");
		} else if(v == price3000To5000) {
			activity.priceFilter = 5;
			activity.rentalView.setText("3000-5000元");
		} else if(v == price5000To8000) {
			activity.priceFilter = 6;
			activity.rentalView.setText("5000-8000元");
		} else if(v == priceOver8000) {
			activity.priceFilter = 7;
			activity.rentalView.setText("8000元以上");
		} else if(v == cancelView) {
			popupWindow.dismiss();
			return;
		}
		// A view that matches no field still closes the popup and reloads with the current
		// filters.
		popupWindow.dismiss();
		// With loadState 0 the hotel room callbacks dismiss the loading dialog instead of a pull
		// spinner and replace the rows rather than append. Null is passed because state 0 never
		// reads refreshView.
		activity.loadState = 0;
		activity.loadRooms(null);
	}
}
