package com.garreza.camera.plus.model;

/**
 * A font file name under assets/fonts.
 */
public class FontItem {
    private String fileName;

    /**
     * fileName is relative to assets/fonts, not to the assets folder.
     */
    public FontItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
