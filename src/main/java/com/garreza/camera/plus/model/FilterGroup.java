/*
 * Holds the tile list for one filter page; the constructor stores the list it is given without
 * copying it.
 */
package com.garreza.camera.plus.model;

import java.util.List;

/**
 * One page of camera filter tiles.
 */
public class FilterGroup {
    private List<CameraFilterItem> items;

    public FilterGroup(List<CameraFilterItem> items) {
        this.items = items;
    }

    public List<CameraFilterItem> getItems() {
        return items;
    }
}
