/*
 * Read-only holder for one editor filter entry; its FilterKind is the value
 * FilterFactory.createFilter turns into a GPUImage filter, and nothing here can change a field
 * after construction.
 */
package com.garreza.camera.plus.model;

import com.garreza.camera.plus.ultils.FilterFactory;

/**
 * An editor filter: its thumbnail, label, kind and intensity (a percentage when 100 or less).
 */
public class FilterItem {
    private int imageRes;
    private String name;
    private FilterFactory.FilterKind type;
    private int intensity;

    /**
     * No value is range-checked here, so a null type or an intensity above 100 is stored as given.
     */
    public FilterItem(int imageRes, String name, FilterFactory.FilterKind type, int intensity) {
        this.imageRes = imageRes;
        this.name = name;
        this.type = type;
        this.intensity = intensity;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }

    public FilterFactory.FilterKind getType() {
        return type;
    }

    public int getIntensity() {
        return intensity;
    }
}
