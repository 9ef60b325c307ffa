package com.garreza.camera.plus.model;

/**
 * One entry of a colour, shape or sticker list: an asset path key, a thumbnail drawable and the
 * colour or drawable resource it stands for. Unused parts are "" or 0.
 */
public class BackgroundItem {
    private String key;
    private int drawableRes;
    private int resourceId;

    /**
     * resourceId holds either a colour or a drawable resource; which one depends on the list the
     * item is in.
     */
    public BackgroundItem(String key, int drawableRes, int resourceId) {
        this.key = key;
        this.drawableRes = drawableRes;
        this.resourceId = resourceId;
    }

    public String getKey() {
        return key;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getResourceId() {
        return resourceId;
    }
}
