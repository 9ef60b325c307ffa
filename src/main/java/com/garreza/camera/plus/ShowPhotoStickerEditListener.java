package com.garreza.camera.plus;

import android.graphics.Color;

import com.garreza.camera.plus.view.StickerView;

/**
 * Keeps the editor's overlay list and container in step with a sticker's delete, select and raise
 * events.
 */
class ShowPhotoStickerEditListener implements StickerView.StickerViewListener {
    final ShowPhotoActivity activity;
    final StickerView view;

    ShowPhotoStickerEditListener(ShowPhotoActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDelete() {
        // The sticker leaves both the overlay list and the container so the two stay in step.
        activity.stickerViews.remove(view);
        activity.imageContainer.removeView(view);
    }

    @Override
    public void onSelected(StickerView selectedSticker) {
        if (activity.currentTextSticker != null) {
            activity.currentTextSticker.setInEdit(false);
        }
        // currentSticker is not null-checked, so one must already be set before any selection.
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = selectedSticker;
        activity.currentSticker.setInEdit(true);
        activity.currentShape = selectedSticker;
        // The selected sticker gets a blue filter and becomes the target of later color and alpha
        // changes.
        activity.currentShape.setColorFilter(Color.BLUE);
    }

    @Override
    public void onRaised(StickerView raisedEditableView) {
        int position = activity.stickerViews.indexOf(raisedEditableView);
        // Moving the view to the end puts it last in overlay order; it is already there when the
        // index is size-1.
        if (position != activity.stickerViews.size() - 1) {
            StickerView editableView = (StickerView) activity.stickerViews.remove(position);
            activity.stickerViews.add(activity.stickerViews.size(),
                    editableView);
        }
    }
}
