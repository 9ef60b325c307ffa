package com.garreza.camera.plus.view;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
	final BubbleInputDialog dialog;

	ColorClickListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Shows only the colour strip and hides the keyboard.
		dialog.colorList.setVisibility(View.VISIBLE);
		dialog.fontList.setVisibility(View.GONE);

		dialog.keyboardButton.setEnabled(true);
		dialog.hideKeyboard();
	}
}
