package com.garreza.camera.plus.view;

import android.view.View;

class FontClickListener implements View.OnClickListener {
	final BubbleInputDialog dialog;

	FontClickListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Shows only the font list and hides the keyboard so the list has room.
		dialog.fontList.setVisibility(View.VISIBLE);
		dialog.colorList.setVisibility(View.GONE);

		dialog.keyboardButton.setEnabled(true);
		dialog.hideKeyboard();
	}
}
