/*
 * Dialog button handler that dismisses the dialog, finishes the receiver's main activity and then
 * ends the whole process with System.exit.
 */
package com.sy.client;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver receiver;

	ExitAppListener(LoginStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.activity.finish();
		System.exit(0);
	}
}
