/*
 * Builds a vertical column with the ad's title above an advertiser text view, both styled from the
 * attributes through z. It also stores how many title characters must stay visible, which b reads
 * in onMeasure to decide whether to drop the icon.
 */
package com.facebook.ads.internal.view.b;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.ak;
import com.facebook.ads.au;
import com.facebook.ads.internal.view.ag;
import com.facebook.ads.internal.view.z;

public class a extends LinearLayout {
  private ag a;

  private int b;

  public a(Context context, ak nativeAd, final au nativeAdViewAttributes) {
    super(context);

    setOrientation(LinearLayout.VERTICAL);
    setVerticalGravity(Gravity.CENTER_VERTICAL);

    a = new ag(getContext(), 2);
    a.setMinTextSize(nativeAdViewAttributes.h() - 2);
    a.setText(nativeAd.j());
    z.a(a, nativeAdViewAttributes);
    LayoutParams titleViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    a.setLayoutParams(titleViewParams);
    addView(a);

    // Capped at 21: a 12-character title gives 12, while a null title keeps 21.
    b = 21;
    if (nativeAd.j() != null) {
      b = Math.min(nativeAd.j().length(), b);
    }

    TextView advertiserView = z.a(context, nativeAd, nativeAdViewAttributes);
    addView(advertiserView);
  }

  public int getMinVisibleTitleCharacters() {
    return b;
  }

  public TextView getTitleTextView() {
    return a;
  }
}
