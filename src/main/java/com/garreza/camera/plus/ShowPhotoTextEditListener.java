package com.garreza.camera.plus;

import com.garreza.camera.plus.view.StickerTextView;

/**
 * Keeps the editor's overlay list and container in step with a text bubble's delete, select, edit
 * and raise events.
 */
class ShowPhotoTextEditListener implements StickerTextView.EditableViewListener {
    final ShowPhotoActivity activity;
    final StickerTextView view;

    ShowPhotoTextEditListener(ShowPhotoActivity activity, StickerTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDelete() {
        activity.stickerViews.remove(view);
        activity.imageContainer.removeView(view);
    }

    @Override
    public void onSelected(StickerTextView selectedSticker) {
        if (activity.currentSticker != null) {
            activity.currentSticker.setInEdit(false);
        }
        // currentTextSticker is not null-checked, so one must already be set before any selection.
        activity.currentTextSticker.setInEdit(false);
        activity.currentTextSticker = selectedSticker;
        activity.currentTextSticker.setInEdit(true);
    }

    @Override
    public void onEditRequested(StickerTextView editableView) {
        // The bubble is bound before the dialog opens so the confirmed input goes to this view.
        activity.bubbleInputDialog.bindBubble(editableView);
        activity.bubbleInputDialog.show();
    }

    @Override
    public void onRaised(StickerTextView raisedEditableView) {
        int position = activity.stickerViews.indexOf(raisedEditableView);
        // Moving the view to the end puts it last in overlay order; it is already there when the
        // index is size-1.
        if (position != activity.stickerViews.size() - 1) {
            StickerTextView editableView = (StickerTextView) activity.stickerViews.remove(position);
            activity.stickerViews.add(activity.stickerViews.size(),
                    editableView);
        }
    }
}
