package com.garreza.camera.plus;

import android.graphics.Typeface;

import com.garreza.camera.plus.listener.FontChangeListener;

/**
 * Applies the chosen font file to the text being edited.
 */
class ShowPhotoFontSelectListener implements FontChangeListener {
    final ShowPhotoActivity activity;

    ShowPhotoFontSelectListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontChanged(String path) {
        // The path is stored first because the asset lookup below reads it back from the activity.
        activity.fontName = path;
        // The font is loaded from the assets fonts folder, so the path is relative to that folder.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontName);
        activity.currentTextView.setTypeface(font);
    }
}
