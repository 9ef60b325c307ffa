package com.garreza.camera.plus.ultils;

/**
 * No-op listener for animations that should leave the view as it is.
 */
final class EmptyAnimatorListener implements com.c.a.a_2.a_3 {
	@Override
	public void a(com.c.a.a_2 animation) {
	}

	@Override
	public void d(com.c.a.a_2 animation) {
	}

	@Override
	public void b(com.c.a.a_2 animation) {
	}

	@Override
	public void c(com.c.a.a_2 animation) {
	}

}
