/*
 * Handles the confirm button of the optional-update prompt by asking the receiver's main activity
 * to open its customer page.
 */
package com.sy.client;

import android.content.DialogInterface;

class GoToOptionalUpdateListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver receiver;

	GoToOptionalUpdateListener(LoginStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.openCustomerPage();
	}
}
