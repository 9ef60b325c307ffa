/*
 * Camera API over the multi-camera Camera methods. Ids run from 0 to getNumberOfCameras minus one.
 * Facing lookups scan those ids in order and take the first match.
 */
package com.garreza.camera.plus.ultils;

import android.hardware.Camera;

/**
 * Camera API wrapper for devices with multiple cameras
 */
public class ModernCameraImpl implements CameraManager.CameraApi {
    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    @Override
    public Camera openDefaultCamera() {
        return Camera.open(0);
    }

    @Override
    public boolean hasCameraFacing(int cameraFacing) {
        return findCameraIdByFacing(cameraFacing) != -1;
    }

    @Override
    public Camera openCameraByFacing(int cameraFacing) {
        // With no camera of this facing, cameraId stays -1 and is passed on as is; hasCameraFacing
        // tells whether a match exists.
        int cameraId = findCameraIdByFacing(cameraFacing);
        return Camera.open(cameraId);
    }

    @Override
    public void getCameraInfo(int cameraId, CameraManager.CameraInfo camInfo) {
        // Copies only facing and orientation from a fresh platform info object, overwriting both
        // fields of the caller's holder.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        camInfo.facing = info.facing;
        camInfo.orientation = info.orientation;
    }

    private int findCameraIdByFacing(int cameraFacing) {
        // -1 is the not-found marker. The loop reuses one info object and stops at the lowest
        // matching id: with back at 0 and front at 1, asking for front returns 1.
        int cameraId = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i=0; i<cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if(info.facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }
}
