/*
 * Binds each filter's name and preview image into a grid cell, reusing cells through a tag-held
 * holder and resizing each cell from the screen width on every bind; setFilters swaps the list and
 * redraws.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.model.CameraFilterItem;

import java.util.List;

/**
 * Grid adapter of CameraFilterItem entries; each cell is a square a third of the screen wide.
 */
public class FilterAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Stored as given and replaced wholesale by setFilters.
     */
    private List<CameraFilterItem> filters;

    public FilterAdapter(List<CameraFilterItem> filters, Context context) {
        this.filters = filters;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Set from the tag when the view is recycled, so only new cells look up their child views.
        FilterViewHolder holder;
        if (view == null) {
            holder = new FilterViewHolder();
            view = inflater.inflate(R.layout.item_gridview_filter, viewGroup, false);
            holder.container = (RelativeLayout) view.findViewById(R.id.rlt_itemFilter);
            holder.name = (TextView) view.findViewById(R.id.name_itemFilter);
            holder.image = (ImageView) view.findViewById(R.id.item_surfaceView);
            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }
        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells, and 1081 pixels also
        // gives 360.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Applied on every bind, including recycled cells, so each cell matches the current screen
        // width.
        holder.container.getLayoutParams().width = (screenWidth / 3);
        holder.container.getLayoutParams().height = (screenWidth / 3);
        // Name and image are both set on every bind so a recycled cell never shows a previous
        // filter.
        holder.name.setText(filters.get(i).getName());
        holder.image.setImageResource(filters.get(i).getImageRes());
        return view;
    }

    /**
     * Stores the new list and notifies observers so the grid rebinds its cells.
     */
    public void setFilters(List<CameraFilterItem> newFilters) {
        this.filters = newFilters;
        notifyDataSetChanged();
    }

    class FilterViewHolder {
        RelativeLayout container;
        TextView name;
        ImageView image;
    }
}
