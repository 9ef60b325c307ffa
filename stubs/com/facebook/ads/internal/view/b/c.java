// Stand-in for the Audience Network SDK ad icon view (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.view.b;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view showing the ad icon.
 */
public class c extends ImageView {
  public c(Context context) {
    super(context);
  }
}
