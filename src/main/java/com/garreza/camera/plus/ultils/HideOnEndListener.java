package com.garreza.camera.plus.ultils;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the animated view once the animation reports its end.
 */
final class HideOnEndListener implements Animator.AnimatorListener {
	final View view;

	HideOnEndListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
