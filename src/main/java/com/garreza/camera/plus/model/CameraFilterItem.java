package com.garreza.camera.plus.model;

import com.garreza.camera.plus.ultils.FilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A camera filter tile: its label, a filter instance, an intensity (applied only when small),
 * the kind the preview filter is built from and the tile image.
 */
public class CameraFilterItem {
    private String name;
    private GPUImageFilter filter;
    private int intensity;
    private FilterFactory.FilterKind filterType;
    private int imageRes;

    /**
     * intensity uses the 0 to 100 scale of FilterIntensityController.adjust; the class note says
     * it is applied only when small.
     */
    public CameraFilterItem(String name, GPUImageFilter filter, int intensity,
                       FilterFactory.FilterKind filterType, int imageRes) {
        this.name = name;
        this.filter = filter;
        this.intensity = intensity;
        this.filterType = filterType;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getIntensity() {
        return intensity;
    }

    public FilterFactory.FilterKind getFilterType() {
        return filterType;
    }

    public int getImageRes() {
        return imageRes;
    }
}
