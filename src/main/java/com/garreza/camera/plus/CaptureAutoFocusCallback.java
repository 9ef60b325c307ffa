/*
 * Autofocus callback reached through a CaptureHolder; it plays the screen_sound clip and refreshes
 * the gallery when the sound preference is on, then takes the picture.
 */
package com.garreza.camera.plus;

import android.hardware.Camera;
import android.media.MediaPlayer;

import com.garreza.camera.plus.ultils.AppUtils;

class CaptureAutoFocusCallback implements Camera.AutoFocusCallback {
    final MainCameraActivity.CaptureHolder owner;

    CaptureAutoFocusCallback(MainCameraActivity.CaptureHolder holder) {
        owner = holder;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        // Both the sound and the gallery update depend on this one preference, which defaults to
        // off.
        if (owner.activity.prefs.getBoolean("sound_take_camera",false)) {
            MediaPlayer player = MediaPlayer.create(owner.activity, R.raw.screen_sound);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
            AppUtils.updateGallery(owner.activity);
        }
        // Runs last, and regardless of the success flag.
        owner.activity.takePicture();
    }
}
