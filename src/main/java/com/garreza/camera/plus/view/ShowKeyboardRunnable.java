package com.garreza.camera.plus.view;

/**
 * Opens the keyboard on the input field once the dialog window is up.
 */
class ShowKeyboardRunnable implements Runnable {
    final BubbleInputDialog dialog;

    ShowKeyboardRunnable(BubbleInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Focus comes first, so the keyboard opens for the input field.
        dialog.inputText.requestFocus();
        dialog.showKeyboard();
    }
}
