/*
 * Sets HouseCapsuleListActivity's window alpha back to 1.0, fully opaque, each time the attached
 * popup is dismissed.
 */
package com.sy.client.home.controller.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * ClassName: HouseCapsuleDismissListener.
 * summary:房源胶囊栏目中关闭弹出框时恢复窗口透明度的监听
 */
class HouseCapsuleDismissListener implements PopupWindow.OnDismissListener {

	final HouseCapsuleListActivity activity;

	HouseCapsuleDismissListener(HouseCapsuleListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		// Writing the params back is what applies the new alpha to the window.
		activity.getWindow().setAttributes(params);
	}

}
