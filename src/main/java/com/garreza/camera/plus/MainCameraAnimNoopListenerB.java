package com.garreza.camera.plus;

import android.animation.Animator;

/**
 * Animation listener whose callbacks all do nothing.
 */
class MainCameraAnimNoopListenerB implements Animator.AnimatorListener {
    final MainCameraActivity activity;

    MainCameraAnimNoopListenerB(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
