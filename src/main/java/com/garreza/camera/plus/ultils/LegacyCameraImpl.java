/*
 * Camera API for a device treated as having at most one back camera. Every open call goes to the
 * no-argument Camera.open. Facing checks report only the back side. The camera count comes from
 * the package manager's camera feature flag.
 */
package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Camera API wrapper for devices with a single back camera
 */
@SuppressWarnings("deprecation")
public class LegacyCameraImpl implements CameraManager.CameraApi {
    /**
     * Application context
     */
    private final Context context;

    /**
     * Constructor
     * @param context Application context
     */
    public LegacyCameraImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getCameraCount() {
        return hasCameraFeature() ? 1 : 0;
    }

    @Override
    public Camera openCamera(int cameraId) {
        // cameraId is ignored; any index opens the default camera.
        return Camera.open();
    }

    @Override
    public Camera openDefaultCamera() {
        return Camera.open();
    }

    @Override
    public boolean hasCameraFacing(int cameraFacing) {
        // Any facing other than back yields false here and a null camera from openCameraByFacing,
        // so front-camera requests must handle null.
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? hasCameraFeature() : false;
    }

    @Override
    public Camera openCameraByFacing(int cameraFacing) {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.open() : null;
    }

    @Override
    public void getCameraInfo(int cameraId, CameraManager.CameraInfo info) {
        // Fixed values, not read from hardware: at rotation 0 the back-camera formula gives (90 -
        // 0 + 360) % 360 = 90.
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    private boolean hasCameraFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
