package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.BackgroundItem;

import it.sephiroth.android.library.widget.h;

/**
 * Tints the current shape with the color of the clicked item.
 */
class ShowPhotoColorItemListener implements h.c {
    final ShowPhotoActivity activity;

    ShowPhotoColorItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<?> parent, View view, int position, long id) {
        // The item is read from the adapter view, not from the activity's lists.
        BackgroundItem item = (BackgroundItem) parent.h(position);
        activity.currentShape
                .setColorFilter(activity.getResources().getColor(item.getResourceId()));
    }
}
