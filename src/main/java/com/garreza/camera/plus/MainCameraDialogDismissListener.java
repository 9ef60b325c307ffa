package com.garreza.camera.plus;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog.
 */
class MainCameraDialogDismissListener implements DialogInterface.OnClickListener {
    final MainCameraActivity activity;

    MainCameraDialogDismissListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
