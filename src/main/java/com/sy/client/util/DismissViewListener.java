/*
 * View click handler that dismisses the AlertDialog given at construction, so a dialog's content
 * view can close it.
 */
package com.sy.client.util;

import android.app.AlertDialog;
import android.view.View;

class DismissViewListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissViewListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
