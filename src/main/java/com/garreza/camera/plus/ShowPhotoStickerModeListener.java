package com.garreza.camera.plus;

import android.view.View;
import android.widget.ImageView;

import com.garreza.camera.plus.adapter.BackgroundAdapter;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.touchscreen.TouchHandler;
import com.garreza.camera.plus.ultils.AppUtils;

import java.util.ArrayList;

/**
 * Touch on a sticker makes it the current shape for color editing and shows a color list.
 */
class ShowPhotoStickerModeListener implements TouchHandler.TouchScreenListener {
    final ShowPhotoActivity activity;
    final ImageView image;

    ShowPhotoStickerModeListener(ShowPhotoActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onTouched() {
        activity.editMode = "clickSticker";
        activity.currentShape = image;
        activity.rotateRightCount = 1;
        activity.rotateLeftCount = 1;
        activity.colorLayout.setVisibility(View.VISIBLE);
        activity.colorContainer.setVisibility(View.GONE);
        // This first list is replaced right away; only the list from getColorPresets is kept.
        activity.stickerItems = new ArrayList<BackgroundItem>();
        activity.stickerItems = AppUtils.getColorPresets();
        // Unlike shape mode, this uses stickerItems and leaves backgroundItems untouched.
        activity.colorAdapter = new BackgroundAdapter(activity.stickerItems, activity,
                "type_color");
        activity.shapeColorListView.setAdapter(activity.colorAdapter);
    }
}
