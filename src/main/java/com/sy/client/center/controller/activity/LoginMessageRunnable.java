/*
 * Dismisses the login activity's progress dialog, if one exists, and then toasts the stored
 * message. LoginStateReceiver posts it with a three-second delay.
 */
package com.sy.client.center.controller.activity;

import com.sy.client.util.ToastUtil;

class LoginMessageRunnable implements Runnable {

    final LoginStateReceiver receiver;
    private final String message;

    LoginMessageRunnable(LoginStateReceiver receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        if (receiver.activity.progressDialog != null)
            receiver.activity.progressDialog.dismiss();
        ToastUtil.showToast(message);
    }
}
