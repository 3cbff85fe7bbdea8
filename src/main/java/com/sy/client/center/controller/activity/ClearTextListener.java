/*
 * Click listener that empties the owning RegisterActivity's phone input field by setting its text
 * to null.
 */
package com.sy.client.center.controller.activity;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final RegisterActivity owner;

    ClearTextListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.phoneInput.setText(null);
    }
}
