/*
 * Minimal positional item lookup with a count, implemented by EmojiPagerAdapter.
 */
package com.garreza.camera.plus.adapter;

public interface ItemSource {
    Object getItem(int position);

    int getCount();
}
