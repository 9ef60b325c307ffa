/*
 * Runnable that hides the focus indicator on the activity's drawing view and redraws it.
 */
package com.garreza.camera.plus;

import android.graphics.Rect;

class FocusResetRunnable implements Runnable {
    final MainCameraActivity activity;

    FocusResetRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus off with an empty rectangle clears the indicator; invalidate makes the change
        // appear.
        activity.drawingView.setFocus(false, new Rect(0, 0, 0, 0));
        activity.drawingView.invalidate();
    }
}
