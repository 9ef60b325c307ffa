package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.ultils.AppUtils;

import it.sephiroth.android.library.widget.h;

/**
 * Item click on the bottom list; what it does depends on the current editMode string.
 */
class ShowPhotoShapeItemListener implements h.c {
    final ShowPhotoActivity activity;

    ShowPhotoShapeItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<?> parent, View view, int position, long id) {
        // Every branch except the last reads stickerItems, so the list and editMode must agree.
        if (activity.editMode.equalsIgnoreCase("shape")) {
            BackgroundItem item = (BackgroundItem) activity.stickerItems
                    .get(position);
            // Position 0 removes the current sticker image and adds nothing.
            if (position == 0) {
                if (activity.selectedTab != 0) {
                    activity.imageContainer
                            .removeView(activity.stickerImage);
                }
            } else {
                if (activity.selectedTab != 0) {
                    // When a sticker already exists the counter is bumped twice, here and below.
                    activity.selectedTab = activity.selectedTab + 1;
                    activity.imageContainer
                            .removeView(activity.stickerImage);
                }
                activity.selectedTab = activity.selectedTab + 1;
                activity.addStickerItem(item);
            }

        } else if (activity.editMode.equalsIgnoreCase("background")) {
            BackgroundItem item = (BackgroundItem) activity.stickerItems
                    .get(position);
            // Background mode uses the item's resource id as the container background.
            activity.imageContainer.setBackgroundResource(item
                    .getResourceId());
        } else if (activity.editMode.equalsIgnoreCase("sticker")) {
            activity.backBgButton.setVisibility(View.VISIBLE);
            BackgroundItem item = (BackgroundItem) activity.stickerItems
                    .get(position);
            // Sticker mode loads the bitmap from the item path and adds it as a new shape.
            activity.addShapeImage(AppUtils.loadBitmap(activity, item.getPath()));
        } else if (activity.editMode.equalsIgnoreCase("setColorText")) {
            BackgroundItem item = (BackgroundItem) activity.stickerItems
                    .get(position);
            // Text color mode sets the color from the item's color resource.
            activity.currentText.setTextColor(
                    activity.getResources().getColor(item.getResourceId()));
        } else {
            // Any other mode adds a sticker view by its list position.
            activity.backBgButton.setVisibility(View.VISIBLE);
            activity.addStickerView(position);
        }
    }
}
