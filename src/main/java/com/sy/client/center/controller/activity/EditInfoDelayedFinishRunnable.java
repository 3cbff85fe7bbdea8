/*
 * Finishes the activity held by the given EditInfoSaveCallback when run. The callback posts it one
 * second after a successful save.
 */
package com.sy.client.center.controller.activity;

class EditInfoDelayedFinishRunnable implements Runnable {

    final EditInfoSaveCallback callback;

    EditInfoDelayedFinishRunnable(EditInfoSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
