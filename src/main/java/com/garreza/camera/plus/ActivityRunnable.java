/*
 * Runnable that, when run, calls focusCenter on the main camera activity it was given.
 */
package com.garreza.camera.plus;

class ActivityRunnable implements Runnable {
    final MainCameraActivity activity;

    ActivityRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusCenter();
    }
}
