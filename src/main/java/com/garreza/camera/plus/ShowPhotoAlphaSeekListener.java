package com.garreza.camera.plus;

import android.widget.SeekBar;

/**
 * Turns seek bar progress into the alpha of the current shape.
 */
class ShowPhotoAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShowPhotoActivity activity;

    ShowPhotoAlphaSeekListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress is divided by 10, so 5 gives 0.5 and 10 gives full alpha; any higher progress
        // would go above 1.
        activity.currentShape.setAlpha(progress / 10.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
