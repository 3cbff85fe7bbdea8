/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in.
 */
package com.sy.client.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
