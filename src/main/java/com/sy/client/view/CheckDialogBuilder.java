/*
 * Wraps one CheckDialog made in the constructor. The setters write straight into its views, and
 * create() returns that same instance. Setters called after create() still change the shown
 * dialog, and one builder never yields a second dialog. A button appears only once it is set, and
 * its click runs the listener and then dismisses the dialog.
 */
package com.sy.client.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.sy.client.R;

/**
 * Builds a CheckDialog; its buttons call their listeners with the dialog, then close it. Not
 * cancelable unless set.
 */
public class CheckDialogBuilder {

	private final CheckDialog dialog;

	public CheckDialogBuilder(Context context) {
		dialog = new CheckDialog(context);
		dialog.setCancelable(false);
	}

	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.check_dialog_tv_title)).setText(title);
	}

	public void setMessage(String message) {
		((TextView) dialog.findViewById(R.id.check_dialog_tv_message)).setText(message);
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(R.id.check_dialog_tv_positive, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		setButton(R.id.check_dialog_tv_negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	/**
	 * The listener must not be null, since the click calls it without a check. It runs before
	 * dismiss(), so it can still read isChecked() while the dialog shows. which is the matching
	 * DialogInterface BUTTON_ constant, so one listener can serve both buttons.
	 */
	private void setButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
		TextView button = (TextView) dialog.findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, which);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Returns the dialog without showing it; the caller must call show().
	 */
	public CheckDialog create() {
		return dialog;
	}
}
