package com.garreza.camera.plus;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the finger lifts, snaps the category strip to the nearest tab and switches to that mode.
 */
class MainCameraTabTouchListener implements View.OnTouchListener {
    final MainCameraActivity activity;

    MainCameraTabTouchListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            consumed = true;
            // Half a width is added so the result rounds to the nearest tab; for example scroll
            // 150 with width 100 gives mode 2.
            double scrollValue = activity.categoryScroll.getScrollX() + 0.5 * activity.categoryWidth;
            int currentMode = (int) (scrollValue / activity.categoryWidth);
            activity.switchMode(currentMode);
            activity.scrollCategory(currentMode);
        }
        // Only ACTION_UP is consumed; other events go on to the scroll view.
        return consumed;
    }
}
