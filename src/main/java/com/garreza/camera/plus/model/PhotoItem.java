package com.garreza.camera.plus.model;

/**
 * A picture or video file of the camera folder; isImage is false for a video.
 */
public class PhotoItem {
    private String path;
    private String name;
    private boolean isImage;

    /**
     * name and path are stored as given; nothing ties name to the file at path.
     */
    public PhotoItem(String path, String name, boolean isImage) {
        this.path = path;
        this.name = name;
        this.isImage = isImage;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
