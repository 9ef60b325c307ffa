package com.garreza.camera.plus;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaves the photo editor by opening the camera screen and finishing this activity.
 */
class ShowPhotoExitListener implements DialogInterface.OnClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoExitListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MainCameraActivity.class));
        // Finishing the activity keeps the editor from staying on the back stack.
        activity.finish();
    }
}
