/*
 * Finishes the given EditInfoActivity when run, so a close can be posted and carried out later.
 */
package com.sy.client.center.controller.activity;

class EditInfoFinishRunnable implements Runnable {

    final EditInfoActivity activity;

    EditInfoFinishRunnable(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
