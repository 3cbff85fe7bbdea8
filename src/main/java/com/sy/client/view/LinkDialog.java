/*
 * A dialog with no title, built from dialog_link, whose two rows get click listeners from the
 * caller. getFocusView hands out the follow row itself, so the caller can change it beyond its
 * listener.
 */
package com.sy.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sy.client.R;

/**
 * The dialog of a linked community: unlink it, or follow / unfollow it.
 */
public class LinkDialog extends Dialog {

	public LinkDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_link);
	}

	/**
	 * Sets the listener of the row with id link_dialog_tv_unlink.
	 */
	public void setLinkListener(View.OnClickListener listener) {
		findViewById(R.id.link_dialog_tv_unlink).setOnClickListener(listener);
	}

	public void setFocusListener(View.OnClickListener listener) {
		getFocusView().setOnClickListener(listener);
	}

	public View getFocusView() {
		return findViewById(R.id.link_dialog_tv_focus);
	}
}
