/*
 * Event carrying a button's Uri, posted by the click handler in view.c.
 */
package com.facebook.ads.internal.view.d.a;

import android.net.Uri;

public class a extends com.facebook.ads.internal.g.t {
  private final Uri a;

  public a(Uri uri) {
    this.a = uri;
  }
}
