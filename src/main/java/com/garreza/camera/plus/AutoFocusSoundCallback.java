/*
 * Autofocus callback that takes a picture once focusing ends, then plays the screen_sound clip if
 * the sound preference is on.
 */
package com.garreza.camera.plus;

import android.hardware.Camera;
import android.media.MediaPlayer;

class AutoFocusSoundCallback implements Camera.AutoFocusCallback {
    final MainCameraActivity activity;

    AutoFocusSoundCallback(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The picture is taken whether or not focus succeeded, and before the sound preference is
        // read.
        activity.takePicture();
        if (activity.prefs.getBoolean("sound_take_camera", false)) {

            MediaPlayer player = MediaPlayer.create(activity, R.raw.screen_sound);
            if (player != null) {
                // Each sound gets its own player, released when playback completes.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }
}
