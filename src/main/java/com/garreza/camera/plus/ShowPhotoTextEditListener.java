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
        activity.overlayViews.remove(view);
        activity.imageContainer.removeView(view);
    }

    @Override
    public void onSelected(StickerTextView selectedSticker) {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
        // activeText is not null-checked, so one must already be set before any selection.
        activity.activeText.setInEdit(false);
        activity.activeText = selectedSticker;
        activity.activeText.setInEdit(true);
    }

    @Override
    public void onEditRequested(StickerTextView editableView) {
        // The bubble is bound before the dialog opens so the confirmed input goes to this view.
        activity.cropView.bindBubble(editableView);
        activity.cropView.show();
    }

    @Override
    public void onRaised(StickerTextView raisedEditableView) {
        int position = activity.overlayViews.indexOf(raisedEditableView);
        // Moving the view to the end puts it last in overlay order; it is already there when the
        // index is size-1.
        if (position != activity.overlayViews.size() - 1) {
            StickerTextView editableView = (StickerTextView) activity.overlayViews.remove(position);
            activity.overlayViews.add(activity.overlayViews.size(),
                    editableView);
        }
    }
}
