package com.garreza.camera.plus.view;

import android.hardware.Camera;

/**
 * Ends a tap-to-focus run of the preview: once focus succeeds it is cancelled so the next tap
 * starts afresh.
 */
class AutoFocusCallback implements Camera.AutoFocusCallback {
    final SquareCameraPreview preview;

    AutoFocusCallback(SquareCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // On failure nothing is done, and the focus state stays as the camera left it.
        if (success) {
            camera.cancelAutoFocus();
        }
    }
}
