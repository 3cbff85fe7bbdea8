/*
 * A dialog with no title, built from dialog_check and stretched to the full width.
 * CheckDialogBuilder fills its texts and buttons, and the caller reads the check box through
 * isChecked().
 */
package com.sy.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;

import com.sy.client.R;

/**
 * A dialog with a "don't remind me again" check box; made by CheckDialogBuilder.
 */
public class CheckDialog extends Dialog {

	/**
	 * Package-private, so code outside com.sy.client.view gets one only through
	 * CheckDialogBuilder.
	 */
	CheckDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_check);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Reads the box on each call, so the result reflects the user's latest tap.
	 */
	public boolean isChecked() {
		return ((CheckBox) findViewById(R.id.check_dialog_cb_hide)).isChecked();
	}
}
