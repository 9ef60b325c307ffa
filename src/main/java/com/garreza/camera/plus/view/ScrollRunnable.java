package com.garreza.camera.plus.view;

import android.view.View;

/**
 * Scrolls the indicator so the given tab sits in its middle, then clears the pending scroll.
 */
class ScrollRunnable implements Runnable {
    final IconPageIndicator indicator;
    final View tabView;

    ScrollRunnable(IconPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // For example, an indicator 400 wide and a tab 100 wide at left 500 give 500 - 150 = 350.
        // The tab's middle, 550, then sits at 350 + 200.
        int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        // A null centerRunnable marks that no scroll is pending.
        indicator.centerRunnable = null;
    }
}
