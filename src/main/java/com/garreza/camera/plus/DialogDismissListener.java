package com.garreza.camera.plus;

import android.content.DialogInterface;

/**
 * Dialog button handler whose only job is to close the dialog it was attached to.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    DialogDismissListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The activity reference is kept but never read here.
        dialog.dismiss();
    }
}
