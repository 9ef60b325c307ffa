package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.ultils.FilterFactory;

import it.sephiroth.android.library.widget.h;
import jp.co.cyberagent.android.gpuimage.ai;

/**
 * Applies the clicked filter to the preview and starts the filter task.
 */
class ShowPhotoFilterItemListener implements h.c {
    final ShowPhotoActivity activity;

    ShowPhotoFilterItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<?> parent, View view, int position, long id) {
        view.setSelected(true);
        FilterItem item = (FilterItem) parent.h(position);
        ai filter = FilterFactory.createFilter(activity, item
                .getType());
        activity.setFilter(filter);
        int strength = item.getIntensity();
        // Strength is only applied when it is 100 or less and a wrapper exists; otherwise the
        // filter keeps its default.
        if (strength <= 100 && activity.filterWrapper != null) {
            activity.filterWrapper.setStrength(strength);
        }
        activity.gpuImageView.a();
        // This flag is set before the task starts so the task works from the filtered preview.
        activity.useFilteredPreview = true;
        activity.new FilterTask()
                .execute();
    }
}
