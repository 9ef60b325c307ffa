/*
 * Trims the bubble's editable text after every change, cutting anything beyond the limit; the
 * other two TextWatcher callbacks are left empty.
 */
package com.garreza.camera.plus.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the bubble text within MAX_TEXT_LENGTH characters.
 */
class InputTextWatcher implements TextWatcher {
    final BubbleInputDialog dialog;

    InputTextWatcher(BubbleInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > BubbleInputDialog.MAX_TEXT_LENGTH) {
            // Deleting inside afterTextChanged triggers this callback again; on that pass the
            // length equals the limit, so nothing more is cut.
            s.delete(BubbleInputDialog.MAX_TEXT_LENGTH, s.length());
        }
    }
}
