/*
 * Gallery option of the portrait dialog; calls CenterFragment.openGallery, whose result comes back
 * under request code 1.
 */
package com.sy.client.center.controller.fragment;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final CenterFragment owner;

    GalleryClickListener(CenterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.openGallery();
    }
}
