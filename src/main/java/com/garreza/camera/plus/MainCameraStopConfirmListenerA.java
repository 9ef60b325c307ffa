package com.garreza.camera.plus;

import android.content.DialogInterface;

import com.garreza.camera.plus.ultils.CameraUtils;

/**
 * Frees whichever camera is in use, then opens the rating prompt.
 */
class MainCameraStopConfirmListenerA implements DialogInterface.OnClickListener {
    final MainCameraActivity activity;

    MainCameraStopConfirmListenerA(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.legacyCamera != null) {
            activity.isVideoMode = false;
            activity.releaseLegacyCamera();
        } else {
            if (activity.cameraHolder.camera != null) {
                // The preview callback is cleared before release so no frame arrives on a released
                // camera.
                activity.cameraHolder.camera.setPreviewCallback(null);
                activity.cameraHolder.camera.release();
                activity.cameraHolder.camera = null;
            }
        }
        CameraUtils.rateApp(activity);
    }
}
