/*
 * Grid click handler that reports the tapped emoji's asset path to the pager adapter's listener.
 */
package com.garreza.camera.plus.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garreza.camera.plus.model.EmojiItem;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPagerAdapter adapter;

    EmojiItemClickListener(EmojiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the grid's adapter; an empty string goes in as the first
        // argument.
        adapter.listener.onEmojiSelected("", ((EmojiItem) parent.getItemAtPosition(position)).getAssetPath());
    }
}
