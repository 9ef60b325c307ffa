package com.garreza.camera.plus.ultils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraManager {
    /**
     * Internal camera manager implementation
     */
    private final CameraApi impl;

    /**
     * Constructor
     * @param context Context
     */
    public CameraManager(Context context) {
        // Multiple-camera APIs exist from Gingerbread on; older devices fall back to a single back
        // camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            impl = new ModernCameraImpl();
        } else {
            impl = new LegacyCameraImpl(context);
        }
    }

    /**
     * Returns the number of available cameras. Using this method rather than
     * Camera.getNumberOfCameras ensures backward compatibility with the Legacy
     * Camera API.
     *
     * @return The number of cameras that are on the device, front and back cameras combined.
     */
    public int getCameraCount() {
        // Returns 0 or 1 on the legacy path, depending on whether the device declares a camera
        // feature.
        return impl.getCameraCount();
    }

    /**
     * Open a Camera using the specified cameraId. Note that the Legacy API will always
     * open the default camera regardless of the cameraId.
     *
     * @param cameraId Camera index
     * @return Camera instance
     */
    public Camera openCamera(int cameraId) {
        return impl.openCamera(cameraId);
    }

    /**
     * Open the default camera on the device.
     * @return Camera instance
     */
    public Camera openDefaultCamera() {
        return impl.openDefaultCamera();
    }

    /**
     * Open the front camera on the device.
     * @return Camera instance
     */
    public Camera openFrontCamera() {
        // Returns null when the legacy implementation is active, since it only knows a back
        // camera.
        return impl.openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Open the back camera on the device.
     * @return Camera instance
     */
    public Camera openBackCamera() {
        return impl.openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Return whether there is a front facing camera on the phone.
     * @return True if a front facing camera is present.
     */
    public boolean hasFrontCamera() {
        return impl.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Return whether there is a back facing camera on the phone.
     * @return True if a back facing camera is present.
     */
    public boolean hasBackCamera() {
        return impl.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Get the camera info for a specified cameraId.
     * @param cameraId Camera index
     * @param info Camera info object to store camera information
     */
    public void getCameraInfo(int cameraId, CameraInfo info) {
        impl.getCameraInfo(cameraId, info);
    }

    /**
     * Set the camera display orientation using the specified degrees.
     * @param activity Current activity
     * @param cameraId Camera index
     * @param camera Camera instance
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        // The camera must not be null; the returned angle is always one of 0, 90, 180 or 270.
        camera.setDisplayOrientation(getDisplayOrientation(activity, cameraId));
    }

    /**
     * Get the display orientation specified by the phone's orientation.
     * @param activity Current activity
     * @param cameraId Camera index
     * @return Orientation in degrees
     */
    public int getDisplayOrientation(Activity activity, int cameraId) {
        int degrees;
        int result;

        // Get our Window Rotation first as an int
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: {
                degrees = 90;
                break;
            }
            case Surface.ROTATION_180: {
                degrees = 180;
                break;
            }
            case Surface.ROTATION_270: {
                degrees = 270;
                break;
            }
            case Surface.ROTATION_0:
            // Unknown rotation values are treated as no rotation.
            default: {
                degrees = 0;
                break;
            }
        }

        // Now get camera info to get the camera orientation
        CameraInfo cameraInfo = new CameraInfo();
        // For the legacy implementation this always reports a back camera at 90 degrees, whatever
        // cameraId is.
        getCameraInfo(cameraId, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front-facing camera
            result = (cameraInfo.orientation + degrees) % 360;
        } else {
            // Back-facing camera
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Holder class for camera facing and orientation
     */
    public static class CameraInfo {
        /** The camera facing, values taken from Camera.CameraInfo */
        public int facing;
        /** The camera orientation */
        public int orientation;
    }

    /**
     * Internal camera API interface
     */
    public interface CameraApi {
        /**
         * @see CameraManager#getCameraCount
         */
        int getCameraCount();

        /**
         * @see CameraManager#openCamera
         */
        Camera openCamera(int cameraId);

        /**
         * @see CameraManager#openDefaultCamera
         */
        Camera openDefaultCamera();

        /**
         * Whether a camera with the given facing is present.
         */
        boolean hasCameraFacing(int cameraFacing);

        /**
         * Opens the camera with the given facing.
         */
        Camera openCameraByFacing(int cameraFacing);

        /**
         * @see CameraManager#getCameraInfo
         */
        void getCameraInfo(int cameraId, CameraInfo info);
    }
}
