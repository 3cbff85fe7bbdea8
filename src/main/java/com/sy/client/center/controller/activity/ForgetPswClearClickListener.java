/*
 * Clears the phone number field of ForgetPswActivity on click. Passing null to setText leaves the
 * field empty.
 */
package com.sy.client.center.controller.activity;

import android.view.View;

class ForgetPswClearClickListener implements View.OnClickListener {

    final ForgetPswActivity activity;

    ForgetPswClearClickListener(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText(null);
    }
}
