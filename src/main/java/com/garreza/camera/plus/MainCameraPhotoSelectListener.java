package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.listener.EmojiSelectListener;
import com.garreza.camera.plus.ultils.AppUtils;

/**
 * Adds the chosen picture as a sticker, hides the picker and brings back the zoom bar.
 */
class MainCameraPhotoSelectListener implements EmojiSelectListener {
    final MainCameraActivity activity;

    MainCameraPhotoSelectListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(String key, String path) {
        activity.addSticker(AppUtils.loadAssetBitmap(activity, path));
        activity.emojiLayout.setVisibility(View.GONE);
        activity.zoomSeekBar.setVisibility(View.VISIBLE);
    }
}
