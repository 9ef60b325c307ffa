/*
 * Mirrors an edit field into whichever text view the editing screen holds as currentTextView,
 * after every change.
 */
package com.garreza.camera.plus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what is typed in edt_text into the current text view.
 */
class ShowPhotoTextWatcher implements TextWatcher {
    final ShowPhotoActivity activity;

    ShowPhotoTextWatcher(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // currentTextView is read on each change, so pointing it at another view sends further
        // typing there.
        activity.currentTextView.setText(s.toString());
    }
}
