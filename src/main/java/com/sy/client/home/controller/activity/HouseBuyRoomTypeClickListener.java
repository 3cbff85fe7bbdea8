/*
 * Handles clicks in the buy room-type filter popup. Six option views map to typeFilter 0 to 5 and
 * set houseTypeView's label. The cancel view only dismisses, and every other click dismisses and
 * reloads through loadHouses(null). Example: tapping threeRoomView sets typeFilter 4, shows 三室一厅,
 * then reloads.
 */
package com.sy.client.home.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * ClassName: HouseBuyRoomTypeClickListener.
 * summary:筛选户型的点击事件
 */
class HouseBuyRoomTypeClickListener implements View.OnClickListener {

	/**
	 * Matched by reference in onClick, so these must be the same instances that deliver clicks
	 * here.
	 */
	private final TextView anyView, oneRoomView, oneRoomOneHallView,
			twoRoomView, threeRoomView, fourPlusRoomView;
	private final PopupWindow popupWindow;
	private final View cancelView;
	final HouseBuyListActivity activity;

	HouseBuyRoomTypeClickListener(HouseBuyListActivity activity, TextView anyView, TextView oneRoomView,
			TextView oneRoomOneHallView, TextView twoRoomView, TextView threeRoomView,
			TextView fourPlusRoomView, View cancelView, PopupWindow popupWindow) {
		this.activity = activity;
		this.anyView = anyView;
		this.oneRoomView = oneRoomView;
		this.oneRoomOneHallView = oneRoomOneHallView;
		this.twoRoomView = twoRoomView;
		this.threeRoomView = threeRoomView;
		this.fourPlusRoomView = fourPlusRoomView;
		this.cancelView = cancelView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// A click on a view not listed here still reloads, with typeFilter unchanged.
		if (v == anyView) {// 不限
			activity.typeFilter = 0;
			activity.houseTypeView.setText("不限");
		} else if (v == oneRoomView) {// 一室
			activity.typeFilter = 1;
			activity.houseTypeView.setText("一室");
		} else if (v == oneRoomOneHallView) {// 一室一厅
			activity.typeFilter = 2;
			activity.houseTypeView.setText("一室一厅");
		} else if (v == twoRoomView) {// 两室一厅
			activity.typeFilter = 3;
			activity.houseTypeView.setText("两室一厅");
		} else if (v == threeRoomView) {// 三室一厅
			activity.typeFilter = 4;
			activity.houseTypeView.setText("三室一厅");
		} else if (v == fourPlusRoomView) {// 四室以上
			activity.typeFilter = 5;
			activity.houseTypeView.setText("四室以上");
		} else if (v == cancelView) {// 取消的情况下，不触发请求读取房源
			popupWindow.dismiss();
			return;
		}

		// 请求读取房源
		popupWindow.dismiss();
		// Reset to 0 so the reply dismisses the progress dialog and replaces the current rows
		// instead of appending to them.
		activity.loadState = 0;
		activity.loadHouses(null);
	}

}
