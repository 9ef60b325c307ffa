package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.view.BubbleInputDialog;
import com.garreza.camera.plus.view.StickerTextView;

/**
 * Applies the font path, text and color confirmed in the input dialog to the bubble.
 */
class ShowPhotoTextStyleListener implements BubbleInputDialog.OnInputConfirmListener {
    final ShowPhotoActivity activity;

    ShowPhotoTextStyleListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View bubble, String text, String font, int colorIndex) {
        ((StickerTextView) bubble).setStyle(text, font, colorIndex);
    }
}
