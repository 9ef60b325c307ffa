package com.garreza.camera.plus.ultils;

import android.view.View;

/**
 * Hides the animated view once the animation reports its end through b.
 */
final class HideOnEndListener implements com.c.a.a_2.a_3 {
	final View view;

	HideOnEndListener(View view) {
		this.view = view;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
	}

	@Override
	public void d(com.c.a.a_2 animation) {
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void c(com.c.a.a_2 animation) {
	}
}
