// Stand-in for the Audience Network SDK native ad view attributes (an ad service not served by any registry reachable here).
package com.facebook.ads;

import android.graphics.Typeface;

/**
 * Typeface, call-to-action colours and text sizes of a native ad view.
 */
public class au {
  private final Typeface typeface;
  private final int buttonColor;
  private final int buttonTextColor;
  private final int buttonBorderColor;
  private final int titleTextSize;
  private final int subtitleTextSize;

  public au(Typeface typeface, int buttonColor, int buttonTextColor, int buttonBorderColor,
      int titleTextSize, int subtitleTextSize) {
    this.typeface = typeface;
    this.buttonColor = buttonColor;
    this.buttonTextColor = buttonTextColor;
    this.buttonBorderColor = buttonBorderColor;
    this.titleTextSize = titleTextSize;
    this.subtitleTextSize = subtitleTextSize;
  }

  public Typeface a() {
    return typeface;
  }

  public int e() {
    return buttonColor;
  }

  public int f() {
    return buttonTextColor;
  }

  public int g() {
    return buttonBorderColor;
  }

  public int h() {
    return titleTextSize;
  }

  public int i() {
    return subtitleTextSize;
  }
}
