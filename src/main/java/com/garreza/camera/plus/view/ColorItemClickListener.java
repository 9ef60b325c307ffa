package com.garreza.camera.plus.view;

import android.view.View;

import com.garreza.camera.plus.model.BackgroundItem;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Remembers the picked colour's index for the bubble and shows the input text in it.
 */
class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final BubbleInputDialog dialog;

    ColorItemClickListener(BubbleInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedIndex = position;
        // The item at position must be a BackgroundItem, or this cast throws.
        BackgroundItem item = (BackgroundItem) parent.getItemAtPosition(position);
        // getResourceId() has to name a colour resource, because it is passed to getColor.
        dialog.inputText.setTextColor(dialog.context.getResources().getColor(item.getResourceId()));
    }
}
