package com.garreza.camera.plus;

import com.garreza.camera.plus.view.StickerView;

/**
 * Keeps the camera screen's sticker list and layout in step with a sticker's events.
 */
class MainCameraStickerEditListener implements StickerView.StickerViewListener {
    final MainCameraActivity activity;
    final StickerView stickerView;

    MainCameraStickerEditListener(MainCameraActivity activity, StickerView view) {
        this.activity = activity;
        this.stickerView = view;
    }

    @Override
    public void onDelete() {
        activity.stickerViews.remove(stickerView);
        activity.stickerLayout.removeView(stickerView);
    }

    @Override
    public void onSelected(StickerView selectedSticker) {
        // activeSticker must already be set, or this throws.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = selectedSticker;
        activity.activeSticker.setInEdit(true);
    }

    @Override
    public void onRaised(StickerView raisedEditableView) {
        int position = activity.stickerViews.indexOf(raisedEditableView);
        // Moving the view to the end puts it last in list order; it is already there when the
        // index is size-1.
        if (position != activity.stickerViews.size() - 1) {
            StickerView editableView = (StickerView) activity.stickerViews.remove(position);
            activity.stickerViews.add(activity.stickerViews.size(),
                    editableView);
        }
    }
}
