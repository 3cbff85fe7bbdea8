/*
 * Restores HouseCapsuleListActivity's window alpha to 1.0 whenever the popup closes, undoing any
 * lower alpha set while it was open.
 */
package com.sy.client.home.controller.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HouseCapsuleListActivity activity;

	PopupDismissListener(HouseCapsuleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}
}
