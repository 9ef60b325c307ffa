package com.garreza.camera.plus;

import android.app.Dialog;
import android.view.View;

/**
 * Close button handler that dismisses the settings dialog without saving anything.
 */
class SettingDialogCloseListener implements View.OnClickListener {
    final SettingIOSActivity activity;
    final Dialog dialog;

    SettingDialogCloseListener(SettingIOSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
