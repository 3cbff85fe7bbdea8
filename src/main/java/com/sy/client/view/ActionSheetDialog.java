/*
 * A bottom-anchored dialog with no title whose three rows do nothing until the caller sets their
 * listeners. A row tap does not dismiss the dialog by itself, so a listener must call dismiss()
 * when needed.
 */
package com.sy.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sy.client.R;

/**
 * A sheet at the bottom with three rows: take a photo, pick a picture, cancel.
 */
public class ActionSheetDialog extends Dialog {

	public ActionSheetDialog(Context context) {
		super(context);
		// This must come before setContentView, because Android refuses window features once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_action_sheet);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * Each setter looks its row up in the already-set layout, so it works any time after
	 * construction.
	 */
	public void setCameraListener(View.OnClickListener listener) {
		findViewById(R.id.action_sheet_tv_camera).setOnClickListener(listener);
	}

	public void setPictureListener(View.OnClickListener listener) {
		findViewById(R.id.action_sheet_tv_picture).setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		findViewById(R.id.action_sheet_tv_cancel).setOnClickListener(listener);
	}
}
