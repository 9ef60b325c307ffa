package com.garreza.camera.plus;

import android.widget.CompoundButton;

import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Saves the second setting switch to preferences and mirrors the new state onto the toggle.
 */
class SettingToggleTwoListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    SettingToggleTwoListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        GalleryUpdater.setSettingTwo(activity, isCheck);
        // Setting the same checked value again fires no further change event.
        activity.toggleTwo.setChecked(isCheck);
    }
}
