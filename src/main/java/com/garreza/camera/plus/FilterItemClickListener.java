/*
 * Click handler for one filter category's grid: it applies the tapped filter and may save the
 * choice.
 */
package com.garreza.camera.plus;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Index of the category in filterGroups; the clicked itemPosition then picks the filter within
     * it.
     */
    final int position;
    final MainCameraActivity.FilterCategory owner;

    FilterItemClickListener(MainCameraActivity.FilterCategory owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        owner.activity.applyFilter(this.owner.activity.filterGroups.get(position).getItems().get(itemPosition));
        // The preference is saved only when there are more than two groups.
        if (owner.activity.filterGroups.size() > 2)
            owner.activity.saveFilterPreference();
    }
}
