/*
 * List adapter that shows one image per BackgroundItem, choosing which item field and loader to
 * use from a type string. The list and type are set together in the constructor or updateItems,
 * and each getView call reads both.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.ultils.AppUtils;

import java.util.List;

public class BackgroundAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One of "type_sticker", "type_color" or "type_background", matched ignoring case.
     */
    private String type;
    private List<BackgroundItem> items;

    public BackgroundAdapter(List<BackgroundItem> items, Context context, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A fresh holder is built on every call but discarded when a recycled view already carries
        // one in its tag.
        BackgroundViewHolder holder = new BackgroundViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_background, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.item_imgShape);
            view.setTag(holder);
        } else {
            holder = (BackgroundViewHolder) view.getTag();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        // Any other type sets no image, so a recycled row keeps the picture it showed before.
        if (type.equalsIgnoreCase("type_sticker")) {
            // Sticker items are decoded from app assets by their key on each bind.
            holder.image.setImageBitmap(AppUtils.loadAssetBitmap(context,items.get(index).getKey()));
        } else if (type.equalsIgnoreCase("type_color")) {
            // Colour items use their resource id; backgrounds below use their drawable resource
            // instead.
            holder.image.setImageResource(items.get(index).getResourceId());
        } else if (type.equalsIgnoreCase("type_background")) {
            holder.image.setImageResource(items.get(index).getDrawableRes());
        }
        return view;
    }

    public class BackgroundViewHolder {
        ImageView image;
    }

    /**
     * Replaces list and type in one step so no bind pairs the new items with the old type, then
     * tells the list to redraw.
     */
    public void updateItems(List<BackgroundItem> items, String type) {
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }
}
