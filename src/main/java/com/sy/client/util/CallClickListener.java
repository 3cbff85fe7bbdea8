/*
 * Dialog button handler that places a phone call to the stored number with ACTION_CALL, which
 * needs the CALL_PHONE permission, and then dismisses the dialog.
 */
package com.sy.client.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener {
	private final String phoneNumber;
	private final Context context;

	CallClickListener(String phoneNumber, Context context) {
		this.phoneNumber = phoneNumber;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.CALL",
		Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
		dialog.dismiss();
	}
}
