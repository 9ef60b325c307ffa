/*
 * Builds a text-only ad block in which a single-line title and a subtitle of up to two lines are
 * stacked and centered. They sit inside a container inset 15dp on each side. The title is styled
 * with z.a and the subtitle with z.b from the same attributes object.
 */
package com.facebook.ads.internal.view.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.ak;
import com.facebook.ads.au;
import com.facebook.ads.internal.view.z;

public class d extends LinearLayout {

  public d(Context context, ak nativeAd, final au nativeAdViewAttributes) {
    super(context);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

    /**
     * Parent container
     */
    LinearLayout subContainer1 = new LinearLayout(context);
    subContainer1.setOrientation(LinearLayout.VERTICAL);
    subContainer1.setGravity(Gravity.CENTER);
    subContainer1.setVerticalGravity(Gravity.CENTER_VERTICAL);
    final LayoutParams subContainer1LayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Margins in dp are converted to pixels, so on a density 3 screen each is 45 px.
    subContainer1LayoutParams.setMargins(
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density));
    subContainer1.setLayoutParams(subContainer1LayoutParams);
    addView(subContainer1);

    /**
     * Title, falling back to j() when k() is empty
     */
    String title = nativeAd.k();
    TextView titleView = new TextView(getContext());
    titleView.setText(TextUtils.isEmpty(title) ? nativeAd.j() : title);
    z.a(titleView, nativeAdViewAttributes);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    // With a single line and END ellipsis, a long title is cut with a trailing ellipsis instead of
    // wrapping.
    titleView.setSingleLine(true);
    subContainer1.addView(titleView);

    /**
     * Subtitle, at most two lines
     */
    TextView subtitleView = new TextView(getContext());
    // The subtitle text and style come from l() and z.b, as in b's subtitle row.
    subtitleView.setText(nativeAd.l());
    z.b(subtitleView, nativeAdViewAttributes);
    subtitleView.setEllipsize(TextUtils.TruncateAt.END);
    subtitleView.setMaxLines(2);
    subContainer1.addView(subtitleView);
  }
}
