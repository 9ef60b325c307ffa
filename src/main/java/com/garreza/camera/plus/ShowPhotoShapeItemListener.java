package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.ultils.AppUtils;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Item click on the bottom list; what it does depends on the current editMode string.
 */
class ShowPhotoShapeItemListener implements AdapterView.OnItemClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoShapeItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every branch except the last reads backgroundItems, so the list and editMode must agree.
        if (activity.editMode.equalsIgnoreCase("shape")) {
            BackgroundItem item = activity.backgroundItems
                    .get(position);
            // Position 0 removes the current sticker image and adds nothing.
            if (position == 0) {
                if (activity.shapePickCount != 0) {
                    activity.imageContainer
                            .removeView(activity.shapeOverlay);
                }
            } else {
                if (activity.shapePickCount != 0) {
                    // When a sticker already exists the counter is bumped twice, here and below.
                    activity.shapePickCount = activity.shapePickCount + 1;
                    activity.imageContainer
                            .removeView(activity.shapeOverlay);
                }
                activity.shapePickCount = activity.shapePickCount + 1;
                ShowPhotoActivity.addShapeTo(activity, item);
            }

        } else if (activity.editMode.equalsIgnoreCase("background")) {
            BackgroundItem item = activity.backgroundItems
                    .get(position);
            // Background mode uses the item's resource id as the container background.
            activity.imageContainer.setBackgroundResource(item
                    .getResourceId());
        } else if (activity.editMode.equalsIgnoreCase("sticker")) {
            activity.backButton.setVisibility(View.VISIBLE);
            BackgroundItem item = activity.backgroundItems
                    .get(position);
            // Sticker mode loads the bitmap from the item path and adds it as a new shape.
            ShowPhotoActivity.addImage(activity, AppUtils.loadAssetBitmap(activity, item.getKey()));
        } else if (activity.editMode.equalsIgnoreCase("setColorText")) {
            BackgroundItem item = activity.backgroundItems
                    .get(position);
            // Text color mode sets the color from the item's color resource.
            activity.currentTextView.setTextColor(
                    activity.getResources().getColor(item.getResourceId()));
        } else {
            // Any other mode adds a sticker view by its list position.
            activity.backButton.setVisibility(View.VISIBLE);
            ShowPhotoActivity.selectStickerCategory(activity, position);
        }
    }
}
