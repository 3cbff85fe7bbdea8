/*
 * Handles the cancel button of the optional-update prompt: it saves the running version code and
 * whether the dialog's checkbox is ticked, which LoginStateReceiver reads to decide whether to
 * show that prompt again.
 */
package com.sy.client;

import android.content.DialogInterface;

import com.sy.client.base.BaseApplication;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.view.CheckDialog;

class HideUpdateTipListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver receiver;
	private final int versionCode;

	HideUpdateTipListener(LoginStateReceiver receiver, int versionCode) {
		this.receiver = receiver;
		this.versionCode = versionCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceUtils.putInt(BaseApplication.getAppContext(), "version_code", versionCode);
		// The cast assumes the dialog is a CheckDialog, as built by CheckDialogBuilder; any other
		// dialog type throws ClassCastException here.
		PreferenceUtils.putBoolean(BaseApplication.getAppContext(), "isHideUpdateTip", ((CheckDialog) dialog).isChecked());
		dialog.dismiss();
	}
}
