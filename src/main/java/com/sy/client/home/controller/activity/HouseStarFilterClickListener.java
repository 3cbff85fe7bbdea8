/*
 * Applies a tap in the hotel list's star popup. The chosen level's name is written into
 * houseTypeView, the popup closes and the rooms reload with loadState 0. Cancel closes the popup
 * without changing anything.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Click handler for the star-level options. Each option sets starFilter from 0 (unlimited) to 5
 * (five stars), then reloads.
 */
class HouseStarFilterClickListener implements View.OnClickListener {
	
	final HouseHotelListActivity activity;
	
	private final TextView starUnlimited;		//不限
	private final TextView star1;				
	private final TextView star2;		
	private final TextView star3;		
	private final TextView star4;		
	private final TextView star5;
	
	private final View cancelView;
	
	private final PopupWindow popupWindow;
	
	HouseStarFilterClickListener(HouseHotelListActivity activity, TextView starUnlimited, TextView star1, TextView star2, TextView star3, TextView star4, TextView star5, View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.starUnlimited = starUnlimited;
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		this.star4 = star4;
		this.star5 = star5;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Matching is by object identity against the views passed in at construction.
		if(v == starUnlimited) {
			activity.starFilter = 0;
			activity.houseTypeView.setText("不限");
		} else if(v == star1) {
			activity.starFilter = 1;
			activity.houseTypeView.setText("一星级");
		} else if(v == star2) {
			activity.starFilter = 2;
			activity.houseTypeView.setText("二星级");
		} else if(v == star3) {
			activity.starFilter = 3;
			activity.houseTypeView.setText("三星级");
		} else if(v == star4) {
			activity.starFilter = 4;
			activity.houseTypeView.setText("四星级");
		} else if(v == star5) {
			activity.starFilter = 5;
			activity.houseTypeView.setText("五星级");
		} else if(v == cancelView) {
			popupWindow.dismiss();
			return;
		}
		// Any view other than cancel, matched or not, closes the popup and triggers the reload.
		popupWindow.dismiss();
		// With loadState 0 the hotel callbacks close the loading dialog and replace the list, and
		// they never read the null refreshView in that state.
		activity.loadState = 0;
		activity.loadRooms(null);
	}
}
