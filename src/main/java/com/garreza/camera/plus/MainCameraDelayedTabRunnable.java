package com.garreza.camera.plus;

/**
 * Scrolls the category strip to mode 1 when run.
 */
class MainCameraDelayedTabRunnable implements Runnable {
    final MainCameraActivity activity;

    MainCameraDelayedTabRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollCategory(1);
    }
}
