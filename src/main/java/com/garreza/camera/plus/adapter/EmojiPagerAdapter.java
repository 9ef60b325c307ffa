/*
 * Pager adapter whose pages each hold a grid of emojis, with an icon as each tab title. Pages are
 * inflated in instantiateItem and bound to one lazily created EmojiAdapter, and clicks travel
 * through EmojiItemClickListener to listener. Page count, wrapped item lookup and titles all come
 * from the icons array.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.listener.EmojiSelectListener;
import com.garreza.camera.plus.model.EmojiItem;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter implements ItemSource {
    private Context context;
    /**
     * Each entry's toString must parse as an integer drawable resource id for getPageTitle.
     */
    private Object[] icons;
    private List<EmojiItem> emojis;
    private EmojiAdapter gridAdapter;
    private boolean enabled;
    /**
     * Package-private so EmojiItemClickListener can forward selections to it.
     */
    EmojiSelectListener listener;

    public EmojiPagerAdapter(Context context, Object[] icons, List<EmojiItem> emojis, EmojiSelectListener listener, boolean enabled) {
        this.context = context;
        this.icons = icons;
        this.emojis = emojis;
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public Object getItem(int position) {
        // The modulo wraps positions past the end; an empty array throws ArithmeticException.
        return icons[position % icons.length];
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_viewpager_emoji, container, false);
        // Every page's grid shares one adapter, so updateEmojis changes the set on all of them.
        if (gridAdapter == null) {
            gridAdapter = new EmojiAdapter(emojis, context);
        }
        final GridView grvEmoji = (GridView) rootView.findViewById(R.id.grvEmoji);
        grvEmoji.setAdapter(gridAdapter);
        grvEmoji.setOnItemClickListener(new EmojiItemClickListener(this));
        // The page view itself is returned as the key, which isViewFromObject matches by identity.
        container.addView(rootView);
        return rootView;
    }

    // Removes the page view from its container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A non-numeric icon entry makes parseInt throw NumberFormatException.
        Drawable image = context.getResources().getDrawable(Integer.parseInt(icons[position].toString()));
        // An ImageSpan drawable needs bounds to have a size; the intrinsic size is used.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // Replace blank spaces with image icon
        SpannableString title = new SpannableString(" ");
        title.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }

    /**
     * gridAdapter exists only after the first page is instantiated; calling this earlier throws
     * NullPointerException.
     */
    public void updateEmojis(List<EmojiItem> items) {
        gridAdapter.setItems(items);
    }
}
