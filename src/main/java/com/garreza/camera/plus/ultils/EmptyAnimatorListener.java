package com.garreza.camera.plus.ultils;

import android.animation.Animator;

/**
 * No-op listener for animations that should leave the view as it is.
 */
final class EmptyAnimatorListener implements Animator.AnimatorListener {
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
