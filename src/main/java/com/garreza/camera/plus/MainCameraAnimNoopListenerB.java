package com.garreza.camera.plus;

import com.c.a.a_2;

/**
 * Animation listener whose callbacks all do nothing.
 */
class MainCameraAnimNoopListenerB implements a_2.a_3 {
    final MainCameraActivity activity;

    MainCameraAnimNoopListenerB(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void d(a_2 animation) {
    }
}
