package com.garreza.camera.plus.model;

/**
 * An emoji image found in the assets, by its path relative to the assets folder.
 */
public class EmojiItem {
    private String key;
    private String assetPath;

    /**
     * assetPath is relative to the assets folder, ready for AssetManager.open.
     */
    public EmojiItem(String key, String assetPath) {
        this.key = key;
        this.assetPath = assetPath;
    }

    public String getKey() {
        return key;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
