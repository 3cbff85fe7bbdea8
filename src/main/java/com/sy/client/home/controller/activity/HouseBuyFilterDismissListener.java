/*
 * Sets HouseBuyListActivity's window alpha back to 1.0, fully opaque, each time the popup it is
 * attached to is dismissed.
 */
package com.sy.client.home.controller.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * ClassName: HouseBuyFilterDismissListener.
 * summary:关闭弹出框时的监听
 */
class HouseBuyFilterDismissListener implements PopupWindow.OnDismissListener {

	final HouseBuyListActivity activity;

	HouseBuyFilterDismissListener(HouseBuyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		// Editing the returned params does not change the window by itself. setAttributes applies
		// them.
		activity.getWindow().setAttributes(params);
	}
}
