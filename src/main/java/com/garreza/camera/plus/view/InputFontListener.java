package com.garreza.camera.plus.view;

import android.graphics.Typeface;

import com.garreza.camera.plus.listener.FontChangeListener;

class InputFontListener implements FontChangeListener {
	final BubbleInputDialog dialog;

	InputFontListener(BubbleInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFontChanged(String fontPath) {
		  dialog.fontName = fontPath;
	        // Font names are relative to the assets "fonts" folder, the same folder listed in
	        // initViews.
	        Typeface typeface = Typeface.createFromAsset(dialog.getContext().getAssets(), "fonts/" + dialog.fontName);
	        dialog.inputText.setTypeface(typeface);

	}
}
