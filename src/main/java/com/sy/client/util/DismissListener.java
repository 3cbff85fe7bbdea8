/*
 * Dismiss callback that does nothing when the dialog closes.
 */
package com.sy.client.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
