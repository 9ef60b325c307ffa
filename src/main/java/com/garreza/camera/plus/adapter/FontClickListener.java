/*
 * Click handler that sends one font row's file name to the adapter's listener.
 */
package com.garreza.camera.plus.adapter;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final FontAdapter adapter;
    final int position;

    FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Prefixing "" turns a null file name into the text "null".
        adapter.listener.onFontChanged("" + (adapter.items.get(position).getFileName()));
    }
}
