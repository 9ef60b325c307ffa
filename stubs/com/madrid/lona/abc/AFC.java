// Stands in for com.madrid.lona.abc.AFC, the ad service the camera screen registers with; this plain stand-in loads and shows no ads.
package com.madrid.lona.abc;

import android.app.Activity;

public class AFC {

    /** Registers the activity with the ad service; with no ad service there is nothing to load. */
    public static void add(Activity activity) {
    }
}
