package com.garreza.camera.plus;

import android.view.View;
import android.widget.TextView;

import com.garreza.camera.plus.touchscreen.TouchHandler;

/**
 * Touch on a text view makes it the current text and opens the text tools while hiding the other
 * panels.
 */
class ShowPhotoTextModeListener implements TouchHandler.TouchScreenListener {
    final ShowPhotoActivity activity;
    final TextView view;

    ShowPhotoTextModeListener(ShowPhotoActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTouched() {
        activity.colorLayout.setVisibility(View.GONE);
        // Later font and color picks act on currentTextView, so it is set before the panels open.
        activity.currentTextView = view;
        activity.backButton.setVisibility(View.VISIBLE);
        activity.colorContainer.setVisibility(View.VISIBLE);
        activity.backgroundPanel.setVisibility(View.GONE);
        activity.filterListView.setVisibility(View.GONE);
        activity.fontTextLayout.setVisibility(View.VISIBLE);
        activity.fontPanel.setVisibility(View.GONE);
        activity.editTextLayout.setVisibility(View.GONE);
        activity.highlightTextButton();
    }
}
