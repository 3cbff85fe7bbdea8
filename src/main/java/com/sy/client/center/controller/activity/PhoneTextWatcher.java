/*
 * Attached to the reset screen's phone input. Only afterTextChanged acts, reading the whole text
 * after each edit, and it writes straight to the activity's clearView, so that field must be set
 * before the first edit.
 */
package com.sy.client.center.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the reset screen's clear button while the phone input holds text.
 */
class PhoneTextWatcher implements TextWatcher {

    final ForgetPswActivity activity;

    PhoneTextWatcher(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
