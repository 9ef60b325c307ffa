// Stand-in for the Audience Network SDK native ad (an ad service not served by any registry reachable here).
package com.facebook.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Native ad holding the texts and icon given to it.
 */
public class ak {
  private final String a;
  private final String b;
  private final String c;
  private final String d;
  private final Bitmap e;

  public ak(String title, String advertiser, String subtitle, String callToAction, Bitmap icon) {
    a = title;
    b = advertiser;
    c = subtitle;
    d = callToAction;
    e = icon;
  }

  public static void a(Bitmap image, ImageView imageView) {
    imageView.setImageBitmap(image);
  }

  public Bitmap g() {
    return e;
  }

  public String j() {
    return a;
  }

  public String k() {
    return b;
  }

  public String l() {
    return c;
  }

  public String m() {
    return d;
  }
}
