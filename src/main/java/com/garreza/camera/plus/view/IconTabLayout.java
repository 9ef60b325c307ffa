package com.garreza.camera.plus.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row that holds the tabs of an IconPageIndicator, styled by the given theme attribute.
 */
public class IconTabLayout extends LinearLayout {
    public IconTabLayout(Context context, int defStyleAttr) {
        // No attribute set is passed, so the only styling comes from the defStyleAttr theme
        // attribute.
        super(context, null, defStyleAttr);
    }
}
