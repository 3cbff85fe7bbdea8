/*
 * When the rent list popup closes, copies out the window attributes, restores alpha to 1 and
 * applies them back to the rent list window.
 */
package com.sy.client.home.controller.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class HouseRentPopupDismissListener implements PopupWindow.OnDismissListener {

	final HouseRentListActivity activity;
	
	HouseRentPopupDismissListener(HouseRentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
