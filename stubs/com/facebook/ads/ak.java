// Stand-in for the Audience Network SDK native ad (an ad service not served by any registry reachable here).
package com.facebook.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Native ad holding the texts and icon given to it.
 */
public class ak {
  private final String title;
  private final String advertiser;
  private final String subtitle;
  private final String callToAction;
  private final Bitmap icon;

  public ak(String title, String advertiser, String subtitle, String callToAction, Bitmap icon) {
    this.title = title;
    this.advertiser = advertiser;
    this.subtitle = subtitle;
    this.callToAction = callToAction;
    this.icon = icon;
  }

  public static void a(Bitmap image, ImageView imageView) {
    imageView.setImageBitmap(image);
  }

  public Bitmap g() {
    return icon;
  }

  public String j() {
    return title;
  }

  public String k() {
    return advertiser;
  }

  public String l() {
    return subtitle;
  }

  public String m() {
    return callToAction;
  }
}
