/*
 * Animator listener that makes the activity's countdown view visible once an animation ends.
 */
package com.garreza.camera.plus;

import android.animation.Animator;
import android.view.View;

class ShowOnAnimationEndListener implements Animator.AnimatorListener {
    final MainCameraActivity activity;

    ShowOnAnimationEndListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the end callback acts; start and repeat do nothing, so visibility changes only
        // here.
        activity.countdownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
