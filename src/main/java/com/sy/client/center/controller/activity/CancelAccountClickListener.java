/*
 * Builds a two-button confirmation dialog when clicked and shows it. Confirming is handed to
 * DialogConfirmListener and dismissing to DialogDismissListener, and both receive this listener.
 */
package com.sy.client.center.controller.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

class CancelAccountClickListener implements View.OnClickListener {

    final MyYaobiActivity activity;

    CancelAccountClickListener(MyYaobiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept on the activity field rather than in a local, so code that holds the
        // activity can reach the dialog being shown. Each click replaces it with a new instance.
        activity.alertDialog = new AlertDialog.Builder(activity).create();
        activity.alertDialog.setMessage("是否注销");
        activity.alertDialog.setButton(Dialog.BUTTON_POSITIVE, "确定", new DialogConfirmListener(this));
        activity.alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DialogDismissListener(this));
        activity.alertDialog.setCanceledOnTouchOutside(true);
        activity.alertDialog.show();
    }
}
