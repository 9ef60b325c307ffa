package com.garreza.camera.plus.view;

import android.support.v4.view.ViewPager;

/**
 * A strip that follows a ViewPager: it listens to the pager's page changes and passes them on.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Binds the pager, showing text tabs when textMode is set, with showTabItem tabs across the
     * screen.
     */
    void bind(ViewPager pager, boolean textMode, int showTabItem);

    /**
     * Like bind, with currentItem as the page to start on.
     */
    void bindWithItem(ViewPager pager, int currentItem, boolean textMode, int showTabItem);

    void setCurrentItem(int item);

    /**
     * Page changes this indicator receives as a listener are passed on to this one.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Call when the pager's pages change, so the tabs match them.
     */
    void notifyDataSetChanged();
}
