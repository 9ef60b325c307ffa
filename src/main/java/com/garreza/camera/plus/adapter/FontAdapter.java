/*
 * List adapter that shows each font's row text in that font, loaded from assets, and reports a
 * tapped row's file name to a FontChangeListener via FontClickListener.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.listener.FontChangeListener;
import com.garreza.camera.plus.model.FontItem;

import java.util.List;

public class FontAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-private, like listener, so FontClickListener can read them.
     */
    List<FontItem> items;
    FontChangeListener listener;
    public FontAdapter(List<FontItem> items, Context context, FontChangeListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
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
        // Discarded in favour of the tag's holder when the row is recycled.
        FontViewHolder holder = new FontViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_font, viewGroup, false);
            holder.name = (TextView) view.findViewById(R.id.tv_nameLeft);
            view.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
        }
        // A new listener is attached on every bind so a recycled row reports its current index,
        // not the one it was built for.
        holder.name.setOnClickListener(new FontClickListener(this, index));

        // The typeface is loaded from assets/fonts/ on every bind; a missing file makes
        // createFromAsset throw.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/" + items.get(index).getFileName());
        Log.d("jdoe", "font: " + items.get(index).getFileName());
        holder.name.setTypeface(face);

        return view;
    }

    public static class FontViewHolder {
        TextView name;
    }

}
