package com.garreza.camera.plus;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog.
 */
class MainCameraCancelListener implements DialogInterface.OnClickListener {
    final MainCameraActivity activity;

    MainCameraCancelListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
