package com.garreza.camera.plus.view;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
	final BubbleInputDialog dialog;

	KeyboardClickListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.fontList.setVisibility(View.GONE);
		dialog.colorList.setVisibility(View.GONE);
		// The keyboard button stays disabled while the keyboard is in use and is enabled again by
		// the font or colour panels.
		dialog.keyboardButton.setEnabled(false);
		dialog.showKeyboard();
	}
}
