package com.garreza.camera.plus.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final BubbleInputDialog dialog;

	ConfirmClickListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Same path as the keyboard's Done action.
		dialog.confirm();
	}
}
