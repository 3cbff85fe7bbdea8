/*
 * Handles the confirm button of the forced-update prompt by asking the receiver's main activity to
 * open its customer page.
 */
package com.sy.client;

import android.content.DialogInterface;

class GoToUpdateListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver receiver;

	GoToUpdateListener(LoginStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.openCustomerPage();
	}
}
