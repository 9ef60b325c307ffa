package com.garreza.camera.plus;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog.
 */
class ShowPhotoDialogDismissListener implements DialogInterface.OnClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoDialogDismissListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
