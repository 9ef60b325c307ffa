package com.garreza.camera.plus;

import android.view.View;

import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.ultils.FilterFactory;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Applies the clicked filter to the preview and starts the filter task.
 */
class ShowPhotoFilterItemListener implements AdapterView.OnItemClickListener {
    final ShowPhotoActivity activity;

    ShowPhotoFilterItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        FilterItem item = (FilterItem) parent.getItemAtPosition(position);
        GPUImageFilter filter = FilterFactory.createFilter(activity, item
                .getType());
        ShowPhotoActivity.applyFilter(activity, filter);
        int strength = item.getIntensity();
        // Strength is only applied when it is 100 or less and a wrapper exists; otherwise the
        // filter keeps its default.
        if (strength <= 100 && activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(strength);
        }
        activity.gpuImageView.requestRender();
        // This flag is set before the task starts so the task works from the filtered preview.
        activity.filterCaptured = true;
        activity.new CaptureImageTask()
                .execute();
    }
}
