/*
 * Dialog button handler that only dismisses the dialog it was clicked in, skipping a null dialog;
 * the stored owner is not read here.
 */
package com.sy.client.center.controller.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CancelAccountClickListener owner;

    DialogDismissListener(CancelAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
