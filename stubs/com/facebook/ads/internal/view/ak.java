// Stand-in for the Audience Network SDK subtitle text view (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.view;

import android.content.Context;

/**
 * Subtitle text view with no line limit, shrinking its text to fit its height.
 */
public class ak extends ag {
  public ak(Context context) {
    super(context, Integer.MAX_VALUE);
  }
}
