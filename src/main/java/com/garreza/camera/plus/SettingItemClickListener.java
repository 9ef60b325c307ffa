package com.garreza.camera.plus;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.garreza.camera.plus.ultils.CameraUtils;
import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Handles a pick in the picture-size list by saving its index, updating the label and closing the
 * dialog.
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingIOSActivity activity;
    final Dialog dialog;

    SettingItemClickListener(SettingIOSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored value is the list position, so the list order must match PICTURE_SIZE_LABELS.
        GalleryUpdater.setSettingItem(activity, position);
        // A position past the end of the labels array throws before the dialog closes.
        activity.valueText.setText(CameraUtils.PICTURE_SIZE_LABELS[position]);
        dialog.dismiss();
    }
}
