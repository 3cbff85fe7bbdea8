/*
 * Camera option of the portrait dialog: starts the system image-capture intent with request code
 * 0, which CenterFragment.onActivityResult handles as a camera photo.
 */
package com.sy.client.center.controller.fragment;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final CenterFragment owner;

    CameraClickListener(CenterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        owner.startActivityForResult(intent, 0);
    }
}
