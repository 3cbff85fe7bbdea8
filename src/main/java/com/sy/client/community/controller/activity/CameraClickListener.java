/*
 * Handles a tap on the camera option of DeclareActivity's photo dialog: it launches the system
 * image-capture intent with request code 0 and then closes the dialog.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final DeclareActivity activity;

    CameraClickListener(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        activity.startActivityForResult(camera, 0);
        activity.photoDialog.dismiss();
    }

}
