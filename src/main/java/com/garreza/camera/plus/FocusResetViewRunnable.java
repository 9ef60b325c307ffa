/*
 * Runnable that turns off the drawing view's focus marker and requests a redraw.
 */
package com.garreza.camera.plus;

import android.graphics.Rect;

class FocusResetViewRunnable implements Runnable {
    final MainCameraActivity activity;

    FocusResetViewRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawingView.setFocus(false, new Rect(0, 0, 0, 0));
        // Without this redraw the old marker stays on screen until something else repaints.
        activity.drawingView.invalidate();
    }
}
