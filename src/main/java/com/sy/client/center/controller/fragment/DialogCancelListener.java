/*
 * Cancel option of the portrait dialog; dismisses the fragment's imageDialog, which
 * showPortraitDialog creates before this listener is attached.
 */
package com.sy.client.center.controller.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final CenterFragment owner;

    DialogCancelListener(CenterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.imageDialog.dismiss();
    }
}
