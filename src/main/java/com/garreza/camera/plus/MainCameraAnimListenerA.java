package com.garreza.camera.plus;

import android.view.View;

import com.c.a.a_2;

/**
 * Animation listener that hides the top cover on one callback.
 */
class MainCameraAnimListenerA implements a_2.a_3 {
    final MainCameraActivity activity;

    MainCameraAnimListenerA(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
        // Hiding the cover lets the camera preview underneath show.
        activity.coverTop.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void d(a_2 animation) {
    }
}
