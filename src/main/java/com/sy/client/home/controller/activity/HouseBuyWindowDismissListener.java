/*
 * Restores HouseBuyListActivity's window to alpha 1.0, fully opaque, whenever the popup it listens
 * to is dismissed.
 */
package com.sy.client.home.controller.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * ClassName: HouseBuyWindowDismissListener.
 * summary:关闭弹出框时恢复窗口透明度的监听事件
 */
class HouseBuyWindowDismissListener implements PopupWindow.OnDismissListener {

	final HouseBuyListActivity activity;

	HouseBuyWindowDismissListener(HouseBuyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = 1.0f;
		// The change takes effect only once the edited params are passed back through
		// setAttributes.
		activity.getWindow().setAttributes(params);
	}
}
