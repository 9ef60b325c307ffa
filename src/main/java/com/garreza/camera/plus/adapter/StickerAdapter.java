/*
 * List adapter that shows each sticker item as a bitmap decoded from app assets by its key, using
 * the same row layout and image id as the background list.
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

public class StickerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BackgroundItem> items;

    public StickerAdapter(List<BackgroundItem> items, Context context) {
        this.items = items;
        this.context = context;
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
        // Replaced by the tag's holder whenever a recycled view is passed in.
        StickerViewHolder holder = new StickerViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_background, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.item_imgShape);
            view.setTag(holder);
        } else {
            holder = (StickerViewHolder) view.getTag();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        // Decoding finishes before this call returns and happens on every bind; nothing in this
        // adapter caches the result.
        holder.image.setImageBitmap(AppUtils.loadAssetBitmap(context,items.get(index).getKey()));
        return view;
    }

    public class StickerViewHolder {
        ImageView image;
    }
}
