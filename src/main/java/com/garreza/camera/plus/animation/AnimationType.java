package com.garreza.camera.plus.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The view animations, read by index: 0 slides a top cover out upwards, 1 slides it back in,
 * 2 slides a bottom cover out downwards, 3 brings a panel in from the bottom, 4 slides a bottom
 * cover back in, 5 takes a panel out downwards and 6 pops a view in, then fades it out.
 */
public enum AnimationType {
    /**
     * Constants are read by index (see the class comment), so new ones belong at the end.
     */
    SLIDE_OUT_UP {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, "translationY", 0, -distance(target));
        }
    },
    SLIDE_IN_DOWN {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, "translationY", -distance(target), 0);
        }
    },
    SLIDE_OUT_DOWN {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, "translationY", 0, distance(target));
        }
    },
    FADE_IN_UP {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationY", distance(target) / 4, 0));
            return set;
        }
    },
    SLIDE_IN_UP {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, "translationY", distance(target), 0);
        }
    },
    FADE_OUT_DOWN {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", 0, distance(target) / 4));
            return set;
        }
    },
    POP_IN {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            // Keyframes are evenly spaced: alpha rises over the first third, holds, then fades in
            // the last third, while scale overshoots to 1.1 and settles at 1.
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 0),
                    ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1.1f, 0.9f, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1.1f, 0.9f, 1));
            return set;
        }
    };

    /**
     * Returns a new animator on each call; ViewAnimator.playOn resets the view before calling it.
     */
    abstract Animator create(View target);

    /**
     * The screen height, so that a view moved by it leaves the screen even before it is laid out.
     */
    static float distance(View target) {
        return target.getResources().getDisplayMetrics().heightPixels;
    }
}
