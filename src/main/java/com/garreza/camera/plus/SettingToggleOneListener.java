package com.garreza.camera.plus;

import android.widget.CompoundButton;

import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Saves the first setting switch to preferences and mirrors the new state onto the toggle.
 */
class SettingToggleOneListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    SettingToggleOneListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        GalleryUpdater.setSettingOne(activity, isCheck);
        // Setting the same checked value again fires no further change event.
        activity.toggleOne.setChecked(isCheck);
    }
}
