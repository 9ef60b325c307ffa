package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.adapter.BackgroundAdapter;
import com.garreza.camera.plus.touchscreen.TouchHandler;
import com.garreza.camera.plus.ultils.AppUtils;

/**
 * Touch on the shape image turns on color editing for that shape and fills the list with color
 * swatches.
 */
class ShowPhotoShapeModeListener implements TouchHandler.TouchScreenListener {
    final ShowPhotoActivity activity;

    ShowPhotoShapeModeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouched() {
        activity.editMode = "clickShape";
        activity.currentShape = activity.shapeOverlay;
        // Both rotation counters start again at 1 for the newly selected item.
        activity.rotateRightCount = 1;
        activity.rotateLeftCount = 1;
        activity.colorLayout.setVisibility(View.VISIBLE);
        activity.colorContainer.setVisibility(View.GONE);
        // The shared backgroundItems list is cleared and refilled in place, so other code reading it
        // sees the colors too.
        activity.backgroundItems.clear();
        activity.backgroundItems.addAll(AppUtils.getColorPresets());
        // The type_color tag tells the adapter to draw color items.
        activity.colorAdapter = new BackgroundAdapter(activity.backgroundItems, activity,
                "type_color");
        activity.backButton.setVisibility(View.VISIBLE);
        activity.shapeColorListView.setAdapter(activity.colorAdapter);
    }
}
