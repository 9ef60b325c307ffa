package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions.
 */
public class DisplayUtil {

    public DisplayUtil(Context context) {
    }

    /**
     * Rounds to the nearest pixel, as CameraUtils.dpToPx does.
     */
    public int dpToPx(Context context, int dp) {
        return CameraUtils.dpToPx(context, dp);
    }

    /**
     * Sizes are in pixels for the resources' current configuration, so they change with rotation.
     */
    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
