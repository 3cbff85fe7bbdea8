/*
 * Closes DeclareActivity's photo dialog when its cancel option is tapped, without starting any
 * capture.
 */
package com.sy.client.community.controller.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DeclareActivity activity;

    CancelClickListener(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }

}
