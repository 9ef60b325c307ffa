package com.garreza.camera.plus.ultils;

/**
 * The preview's orientation state, copied when a picture is taken.
 */
public class ImageParameters {
    public boolean isPortrait;
    public int displayOrientation;
    public int displayRotation;

    /**
     * A copy taken for a picture keeps its values when the preview's state later changes.
     */
    public ImageParameters createCopy() {
        ImageParameters copy = new ImageParameters();
        copy.isPortrait = isPortrait;
        copy.displayOrientation = displayOrientation;
        copy.displayRotation = displayRotation;
        return copy;
    }
}
