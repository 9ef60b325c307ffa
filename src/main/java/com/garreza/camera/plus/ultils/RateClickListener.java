package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Marks the rating prompt as handled before opening the store, so the dialog is not shown again on
 * later exits.
 */
final class RateClickListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final Context context;

	RateClickListener(SharedPreferences.Editor editor, Context context) {
		this.editor = editor;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		editor.putInt("check", 1);
		// commit writes synchronously, so the flag is stored before the store app launches.
		editor.commit();
		CameraUtils.openMarket(context);
	}
}
