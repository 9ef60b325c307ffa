package com.garreza.camera.plus;

import android.view.View;

/**
 * Tab click sets the capture mode from the tab's tag, which is offset by 2.
 */
class MainCameraTabClickListener implements View.OnClickListener {
    final MainCameraActivity activity;
    final View view;

    MainCameraTabClickListener(MainCameraActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Tag 2 gives mode 0; tags below 2 give negative modes, which are not scrolled but still
        // passed to switchMode.
        int mode = (Integer) view.getTag() - 2;
        if (mode >= 0) {
            activity.scrollCategory(mode);
        }
        activity.switchMode(mode);
    }
}
