package com.garreza.camera.plus;

import android.animation.Animator;

/**
 * Animation listener whose callbacks all do nothing.
 */
class MainCameraAnimNoopListenerA implements Animator.AnimatorListener {
    final MainCameraActivity activity;

    MainCameraAnimNoopListenerA(MainCameraActivity activity) {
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
