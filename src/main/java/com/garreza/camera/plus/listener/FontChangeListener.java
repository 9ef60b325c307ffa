package com.garreza.camera.plus.listener;

/**
 * Told when a font is picked, with its file name under assets/fonts.
 */
public interface FontChangeListener {
    /**
     * path is relative to assets/fonts, not to the assets folder.
     */
    void onFontChanged(String path);
}
