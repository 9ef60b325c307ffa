package com.garreza.camera.plus;

/**
 * Updates the recording time display and then schedules itself again every 100 ms.
 */
class MainCameraElapsedTimerTask implements Runnable {
    final MainCameraActivity activity;

    MainCameraElapsedTimerTask(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // recordElapsedMillis holds elapsed milliseconds, not a clock time; for example 2500 means 2.5
        // seconds.
        activity.recordElapsedMillis = System.currentTimeMillis() - activity.recordStartTime;
        activity.updateRecordingTime(activity.recordElapsedMillis);
        // It runs until the callback is removed from the handler.
        activity.handler.postDelayed(this, 100);
    }
}
