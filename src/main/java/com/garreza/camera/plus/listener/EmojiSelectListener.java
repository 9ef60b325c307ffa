package com.garreza.camera.plus.listener;

/**
 * Told when an emoji is picked, with its key and asset path.
 */
public interface EmojiSelectListener {
    /**
     * path is relative to the assets folder, as in EmojiItem.getAssetPath.
     */
    void onEmojiSelected(String key, String path);
}
