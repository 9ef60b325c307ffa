/*
 * List adapter that previews each filter type on one shared source bitmap, one GPUImageView per
 * row. Each bind creates a filter through FilterFactory from the item's type and hands it to
 * applyFilter, which stores it in the shared filter field with a new intensity controller; that
 * controller is then adjusted with the item's intensity before rendering. The filter and
 * controller hold whatever the latest applyFilter call stored.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.ultils.FilterFactory;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class GpuFilterAdapter extends BaseAdapter {
    private List<FilterItem> filters;
    private Context context;
    /**
     * Most recently applied filter, shared across all rows rather than kept per row.
     */
    private GPUImageFilter filter;
    private Bitmap source;
    private List<BackgroundItem> backgrounds;
    /**
     * Built for the stored filter; null until the first applyFilter call.
     */
    private FilterFactory.FilterIntensityController intensityController;
    private FilterFactory.FilterListener filterListener;
    private LayoutInflater inflater;

    public GpuFilterAdapter(List<FilterItem> filters, Context context, Bitmap source, List<BackgroundItem> backgrounds) {
        this.filters = filters;
        this.context = context;
        this.source = source;
        this.backgrounds = backgrounds;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int index) {
        return filters.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GpuFilterViewHolder holder = new GpuFilterViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_filter, viewGroup, false);
            holder.image = (GPUImageView) view.findViewById(R.id.img_filter);
            view.setTag(holder);
        } else {
            holder = (GpuFilterViewHolder) view.getTag();
        }
        // Every row shows the same bitmap; only the filter differs.
        holder.image.setImage(source);
        applyFilter(FilterFactory.createFilter(context, filters.get(i).getType()), holder.image);
        // Intensities above 100 are skipped; the controller adjusted belongs to the stored filter,
        // which is an earlier row's if this row's filter was ignored.
        if (filters.get(i).getIntensity() <= 100 && intensityController != null) {
            intensityController.adjust(filters.get(i).getIntensity());
        }
        // Asks the view to redraw with the filter just set.
        holder.image.requestRender();
        return view;
    }

    public class GpuFilterViewHolder {
        GPUImageView image;
    }

    /**
     * Sets each new filter on its row's view and builds the controller for it; a null filter is
     * ignored.
     */
    private void applyFilter(GPUImageFilter newFilter, GPUImageView dest) {
        if (filter != null) {
            // A null filter leaves the current filter and controller unchanged.
            if (newFilter == null) {

            } else {
                filter = newFilter;
                dest.setFilter(filter);
                intensityController = new FilterFactory.FilterIntensityController(filter);
            }
        } else {
            // With nothing stored yet, newFilter is stored, set and wrapped without a null check.
            filter = newFilter;
            dest.setFilter(filter);
            intensityController = new FilterFactory.FilterIntensityController(filter);
        }
    }

}
