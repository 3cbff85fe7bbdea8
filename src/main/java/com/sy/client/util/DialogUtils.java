/*
 * Static helpers for two AlertDialogs: a waiting indicator drawn as a TextView background that
 * closes on tap or on an outside touch, and a call confirmation whose buttons are wired to
 * CallClickListener and DismissDialogListener.
 */
package com.sy.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;

public class DialogUtils {

	/**
	 * 显示“等待中”图标
	 * 
	 * @param activity
	 */
	public static void showWaitingDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog dialog = builder.create();
		// The indicator view is built from the application context, while the dialog itself uses
		// the given activity.
		TextView view = new TextView(BaseApplication.getAppContext());
		view.setTextColor(ContextUtils.getResources().getColor(
				android.R.color.black));
		view.setBackgroundResource(R.drawable.waiting);
		view.setOnClickListener(new DismissViewListener(dialog));
		dialog.setView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The dismiss listener is attached only after show() and does nothing on dismissal.
		dialog.setOnDismissListener(new DismissListener());
	}

	/**
	 * 提示是否要拨打电话
	 * 
	 * @param context
	 *            上下文
	 * @param phoneNumber
	 *            电话号码
	 */
	public static void showCallDialog(final Context context,
			final String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog materialDialog = builder.create();
		materialDialog.setMessage("拨打  " + phoneNumber);
		materialDialog.setCanceledOnTouchOutside(true);
		// The call action sits in the negative button slot and cancelling sits in the positive
		// slot, so the labels and handlers are swapped relative to the slot names.
		materialDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定",
				new CallClickListener(phoneNumber, context));
		materialDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消",
				new DismissDialogListener());
		materialDialog.show();
	}
}
