package com.garreza.camera.plus;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener that hides the bottom cover on one callback.
 */
class MainCameraAnimListenerB implements Animator.AnimatorListener {
    final MainCameraActivity activity;

    MainCameraAnimListenerB(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding the cover lets the camera preview underneath show.
        activity.coverBottom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
