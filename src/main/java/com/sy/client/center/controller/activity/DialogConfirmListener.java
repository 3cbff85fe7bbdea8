/*
 * Confirm-button handler for the cancel-account dialog: any press passes the owning
 * CancelAccountClickListener's activity to ServerSwitcher.switchServer, ignoring which button and
 * dialog fired.
 */
package com.sy.client.center.controller.activity;

import android.content.DialogInterface;

import com.sy.client.util.ServerSwitcher;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final CancelAccountClickListener owner;

    DialogConfirmListener(CancelAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ServerSwitcher.switchServer(owner.activity);
    }

}
