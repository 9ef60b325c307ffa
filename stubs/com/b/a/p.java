// Stands in for com.b.a.p, the bounce animation of a view from a shrunk animation library.
package com.b.a;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class p {
    private final View view;

    public p(View view) {
        this.view = view;
    }

    /** Drops the view from 70% of its size back to full size with a bounce. */
    public void a() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f));
        set.setInterpolator(new BounceInterpolator());
        set.setDuration(500);
        set.start();
    }
}
