/*
 * Autofocus callback that, after a successful focus, cancels autofocus on whichever camera the
 * activity holds.
 */
package com.garreza.camera.plus;

import android.hardware.Camera;

class CancelAutoFocusCallback implements Camera.AutoFocusCallback {
    final MainCameraActivity activity;

    CancelAutoFocusCallback(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        // The holder's camera is preferred; the legacy camera is used only when that is null, and
        // a failed focus does nothing.
        if (success && this.activity.cameraHolder.camera != null) {

            this.activity.cameraHolder.camera.cancelAutoFocus();
        } else if (success && this.activity.legacyCamera != null) {
            this.activity.legacyCamera.cancelAutoFocus();
        }
    }
}
