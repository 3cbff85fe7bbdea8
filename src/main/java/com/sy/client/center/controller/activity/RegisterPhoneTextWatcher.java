/*
 * Does for RegisterActivity what the reset screen's watcher does: after every edit the whole text
 * decides, so emptying the field by typing or by setText hides clearButton again. clearButton must
 * be set before the first edit.
 */
package com.sy.client.center.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the register screen's clear button while the phone input holds text.
 */
class RegisterPhoneTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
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
        activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
