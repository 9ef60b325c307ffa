package com.garreza.camera.plus.model;

import java.util.List;

/**
 * One page of camera filter tiles.
 */
public class FilterGroup {
    private List<FilterItem2> items;

    public FilterGroup(List<FilterItem2> items) {
        this.items = items;
    }

    public List<FilterItem2> getItems() {
        return items;
    }
}
