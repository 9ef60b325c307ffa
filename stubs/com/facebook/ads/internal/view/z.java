// Stand-in for the Audience Network SDK text styling helper (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.facebook.ads.ak;
import com.facebook.ads.au;

/**
 * Styles ad titles and subtitles from the view attributes, and builds the advertiser line.
 */
public class z {
  public static void a(TextView textView, au attributes) {
    textView.setTextSize(attributes.h());
    textView.setTypeface(attributes.a(), Typeface.BOLD);
  }

  public static void b(TextView textView, au attributes) {
    textView.setTextSize(attributes.i());
    textView.setTypeface(attributes.a());
  }

  public static TextView a(Context context, ak nativeAd, au attributes) {
    TextView textView = new TextView(context);
    textView.setText(nativeAd.k());
    b(textView, attributes);
    return textView;
  }
}
