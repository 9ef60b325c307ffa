/*
 * List adapter that shows each photo-size label and highlights the row whose index GalleryUpdater
 * reports as selected. Rows carry no item objects, so callers must work from positions alone.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.ultils.GalleryUpdater;

public class PhotoSizeAdapter extends BaseAdapter {
    private Context context;
    private String[] sizes;
    private LayoutInflater inflater;

    public PhotoSizeAdapter(Context context, String[] sizes) {
        this.context = context;
        // The inflater is not set here; getView fetches it from the system service on each call.
        this.sizes = sizes;
    }

    @Override
    public int getCount() {
        return sizes.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no backing objects: getItem returns null and every id is zero.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PhotoSizeViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo_size, viewGroup, false);
            // The factory looks up the indicator and label once per new row; recycled rows reuse
            // them from the tag.
            holder = PhotoSizeViewHolder.from((LinearLayout) view);
            view.setTag(holder);
        }else{
            holder = (PhotoSizeViewHolder) view.getTag();
        }
        // The selected index is read on each bind, so rows already drawn keep their colours until
        // they are rebound.
        if (GalleryUpdater.getSelectedSizeIndex(context) == i) {
            holder.indicator.setBackgroundColor(Color.parseColor("#dd4250"));
            holder.label.setTextColor(Color.parseColor("#dd4250"));
        } else {
            // The unselected colours are set explicitly so a recycled row does not keep the
            // highlight.
            holder.indicator.setBackgroundColor(Color.parseColor("#447e7e7e"));
            holder.label.setTextColor(Color.parseColor("#303030"));
        }
        holder.label.setText(sizes[i]);
        // holder.root is the same view as the inflated or recycled one.
        return holder.root;
    }

    private static class PhotoSizeViewHolder {
        public final LinearLayout root;
        public final View indicator;
        public final TextView label;

        private PhotoSizeViewHolder(LinearLayout root, View indicator, TextView label) {
            this.root = root;
            this.indicator = indicator;
            this.label = label;
        }

        public static PhotoSizeViewHolder from(LinearLayout root) {
            View indicator = root.findViewById(R.id.view);
            TextView label = (TextView) root.findViewById(R.id.item_tv_size);
            return new PhotoSizeViewHolder(root, indicator, label);
        }
    }
}
