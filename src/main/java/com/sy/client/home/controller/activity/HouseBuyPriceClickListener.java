/*
 * Handles clicks in the buy-price filter popup. The eight option views map in order to priceFilter
 * 0 to 7, from 不限 up to 800万以上, and write the matching label into rentalView. The cancel view only
 * dismisses the popup. Every other click dismisses the popup, sets loadState to 0 and calls
 * loadHouses(null), so the reply goes down the progress-dialog, replace-list path in the buy
 * callbacks.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 筛选价格区域的点击事件
 */
class HouseBuyPriceClickListener implements View.OnClickListener {

	/**
	 * onClick compares these by reference, so they must be the exact view instances whose clicks
	 * reach this listener.
	 */
	private final TextView anyView, under30wView, range30To80View, range80To120View,
			range120To200View, range200To500View, range500To800View, above800wView;
	private final PopupWindow popupWindow;
	private final View cancelView;
	final HouseBuyListActivity activity;

	HouseBuyPriceClickListener(HouseBuyListActivity activity, TextView anyView, TextView under30wView,
							   TextView range30To80View, TextView range80To120View, TextView range120To200View,
							   TextView range200To500View, TextView range500To800View, TextView above800wView,
							   View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.anyView = anyView;
		this.under30wView = under30wView;
		this.range30To80View = range30To80View;
		this.range80To120View = range80To120View;
		this.range120To200View = range120To200View;
		this.range200To500View = range200To500View;
		this.range500To800View = range500To800View;
		this.above800wView = above800wView;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// A click on a view not listed here still dismisses and reloads, with priceFilter unchanged.
		if (v == anyView) {// 不限
			activity.priceFilter = 0;
			activity.rentalView.setText("不限");
		} else if (v == under30wView) {// 30万以下
			activity.priceFilter = 1;
			activity.rentalView.setText("30万以下");
		} else if (v == range30To80View) {// 30到80万
			activity.priceFilter = 2;
			activity.rentalView.setText("30~80万");
		} else if (v == range80To120View) {// 80到120万
			activity.priceFilter = 3;
			activity.rentalView.setText("80~120万");
		} else if (v == range120To200View) {// 120到200万
			activity.priceFilter = 4;
			activity.rentalView.setText("120~200万");
		} else if (v == range200To500View) {// 200到500万
			activity.priceFilter = 5;
			activity.rentalView.setText("200~500万");
		} else if (v == range500To800View) {// 500到800万
			activity.priceFilter = 6;
			activity.rentalView.setText("500~800万");
		} else if (v == above800wView) {// 800万以上
			activity.priceFilter = 7;
			activity.rentalView.setText("800万以上");
		} else if (v == cancelView) {// 取消的情况下，不触发请求读取房源
			popupWindow.dismiss();
			return;
		}

		// 请求读取房源
		popupWindow.dismiss();
		// State 0 makes the buy callbacks dismiss progressDialog and replace the list. Passing
		// null works because those callbacks read their pull view only for states 1 and 2.
		activity.loadState = 0;
		activity.loadHouses(null);
	}

}
