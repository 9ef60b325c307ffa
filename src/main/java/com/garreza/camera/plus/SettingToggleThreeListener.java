package com.garreza.camera.plus;

import android.widget.CompoundButton;

import com.garreza.camera.plus.ultils.GalleryUpdater;

/**
 * Saves the third setting switch to preferences and mirrors the new state onto the toggle.
 */
class SettingToggleThreeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    SettingToggleThreeListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        GalleryUpdater.setSettingThree(activity, isCheck);
        // Setting the same checked value again fires no further change event.
        activity.toggleThree.setChecked(isCheck);
    }
}
