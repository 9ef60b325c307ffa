// Stand-in for the Audience Network SDK native ad view attributes (an ad service not served by any registry reachable here).
package com.facebook.ads;

import android.graphics.Typeface;

/**
 * Typeface, call-to-action colours and text sizes of a native ad view.
 */
public class au {
  private final Typeface a;
  private final int b;
  private final int c;
  private final int d;
  private final int e;
  private final int f;

  public au(Typeface typeface, int buttonColor, int buttonTextColor, int buttonBorderColor,
      int titleTextSize, int subtitleTextSize) {
    a = typeface;
    b = buttonColor;
    c = buttonTextColor;
    d = buttonBorderColor;
    e = titleTextSize;
    f = subtitleTextSize;
  }

  public Typeface a() {
    return a;
  }

  public int e() {
    return b;
  }

  public int f() {
    return c;
  }

  public int g() {
    return d;
  }

  public int h() {
    return e;
  }

  public int i() {
    return f;
  }
}
