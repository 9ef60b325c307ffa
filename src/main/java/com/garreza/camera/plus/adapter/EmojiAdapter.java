/*
 * Grid adapter that loads each EmojiItem's picture from app assets with Glide; EmojiPagerAdapter
 * shares one instance among its pages and swaps its list through setItems.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garreza.camera.plus.R;
import com.garreza.camera.plus.model.EmojiItem;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EmojiItem> items;
    public EmojiAdapter(List<EmojiItem> items, Context context) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Replaced by the tag's holder when the view is recycled, so only new views use this one.
        EmojiViewHolder holder = new EmojiViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_emoji, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.imgGridEmoji);
            view.setTag(holder);
        } else {
            holder = (EmojiViewHolder) view.getTag();
        }
        Glide.with(context).load("file:///android_asset/" + items.get(i).getAssetPath()).into(holder.image);
        return view;
    }

    class EmojiViewHolder {
        ImageView image;
    }

    /**
     * Swaps the list and notifies observers so every grid using this adapter redraws.
     */
    public void setItems(List<EmojiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
