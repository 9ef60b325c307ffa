package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.BackgroundItem;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Tints the current shape with the color of the clicked item.
 */
class ShowPhotoColorItemListener implements AdapterView.OnItemClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoColorItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter view, not from the activity's lists.
        BackgroundItem item = (BackgroundItem) parent.getItemAtPosition(position);
        activity.currentShape
                .setColorFilter(activity.getResources().getColor(item.getResourceId()));
    }
}
