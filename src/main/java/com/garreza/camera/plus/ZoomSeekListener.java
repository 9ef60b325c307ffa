/*
 * Seek-bar listener that turns the bar's value into a camera zoom level on whichever camera the
 * activity holds.
 */
package com.garreza.camera.plus;

import android.hardware.Camera;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ZoomSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final MainCameraActivity activity;

    ZoomSeekListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Required by the seek-bar listener interface; does nothing here.
     */
    @Override
    public void a(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {


        // The holder's camera wins; the legacy camera is used only when that field is null.
        if (activity.cameraHolder.camera != null) {

            if (activity.cameraHolder.camera.getParameters().isZoomSupported()) {
                Camera.Parameters params = activity.cameraHolder.camera.getParameters();

                // The value goes in unchanged as the zoom index, so the bar's range must stay
                // within zero and getMaxZoom.
                params.setZoom(value);

                // Changes on the Parameters copy take effect only once written back here.
                activity.cameraHolder.camera.setParameters(params);
            }
        } else if (activity.legacyCamera != null
                && activity.legacyCamera.getParameters().isZoomSupported()) {
            Camera.Parameters params = activity.legacyCamera.getParameters();

            params.setZoom(value);
            activity.legacyCamera.setParameters(params);
        }
    }

    @Override
    public void b(DiscreteSeekBar discreteSeekBar) {

    }
}
