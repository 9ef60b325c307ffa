/*
 * Builder that collects timing, easing and a listener, then creates and starts the chosen
 * AnimationType on a view.
 */
package com.garreza.camera.plus.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Plays one AnimationType on a view:
 * ViewAnimator.with(type).duration(ms).interpolator(i).withListener(l).playOn(view).
 */
public class ViewAnimator {
    private final AnimationType type;
    /**
     * Milliseconds; one second unless duration() changes it.
     */
    private long duration = 1000;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;

    private ViewAnimator(AnimationType type) {
        this.type = type;
    }

    public static ViewAnimator with(AnimationType type) {
        return new ViewAnimator(type);
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Resets the view's alpha, scale and translation, then starts the animation on it.
     */
    public Animator playOn(View target) {
        // Types that only move the view leave alpha and scale alone, so without this reset a view
        // faded or shrunk by an earlier run would stay that way.
        target.setAlpha(1);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationY(0);
        Animator animator = type.create(target);
        animator.setDuration(duration);
        // When left null, the animator keeps its own default easing.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        // Returned so the caller can cancel it or wait on it.
        return animator;
    }
}
