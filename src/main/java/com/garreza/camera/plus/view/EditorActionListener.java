package com.garreza.camera.plus.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
	final BubbleInputDialog dialog;

	EditorActionListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action confirms; any other action is left to the default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			dialog.confirm();
			return true;
		}
		return false;
	}
}
