/*
 * Click handler for the declare screen's photo dialog; it opens a picker for any image type, and
 * the choice comes back through DeclareActivity's onActivityResult.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;

class PictureClickListener implements View.OnClickListener {

    /**
     * The activity that launches the picker and owns photoDialog.
     */
    final DeclareActivity activity;

    PictureClickListener(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked image returns to the activity with request code 1. The photo dialog closes
        // right after launch.
        Intent picture = new Intent(Intent.ACTION_GET_CONTENT);
        picture.setType("image/*");
        activity.startActivityForResult(picture, 1);
        activity.photoDialog.dismiss();
    }

}
