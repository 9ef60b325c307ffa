/*
 * Lays out a native ad card inside a container inset 15dp on each side. The upper row holds an
 * icon, the title column from a, and a rounded call-to-action button. An optional subtitle sits
 * below that row. Colors, typeface and text sizes come from the attributes object, and the texts
 * come from the ad. The icon size is worked out from the passed width before measuring, and
 * onMeasure drops the icon if the title shows too few characters.
 */
package com.facebook.ads.internal.view.b;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.ak;
import com.facebook.ads.au;
import com.facebook.ads.internal.view.z;

public class b extends LinearLayout {
  private TextView c;
  private ImageView a;
  /**
   * Title column, kept so onMeasure can read its title view and its minimum character count.
   */
  private a b;
  /**
   * Content row holding the icon and the text; onMeasure removes the icon from this row.
   */
  private LinearLayout d;

  public b(Context context, ak nativeAd, final au nativeAdViewAttributes,
      boolean inForm, int width) {
    super(context);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

    setVerticalGravity(Gravity.CENTER_VERTICAL);
    setOrientation(LinearLayout.VERTICAL);

    LinearLayout subContainer1 = new LinearLayout(getContext());
    subContainer1.setOrientation(LinearLayout.VERTICAL);
    subContainer1.setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams subContainer1LayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Margins of 15dp are converted to pixels by density, so at density 2 each side is 30 px.
    subContainer1LayoutParams.setMargins(
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density),
        Math.round(15 * displayMetrics.density));
    subContainer1.setLayoutParams(subContainer1LayoutParams);
    addView(subContainer1);

    /**
     * Content Row = Icon + text content
     */
    d = new LinearLayout(getContext());
    LayoutParams contentRowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        0);
    d.setOrientation(LinearLayout.HORIZONTAL);
    d.setGravity(Gravity.CENTER_VERTICAL);
    // With height 0 and weight 3, the row takes all free height when it is alone, or 3/4 of it
    // beside the weight-1 subtitle when inForm is set.
    contentRowParams.weight = 3.0f;
    d.setLayoutParams(contentRowParams);
    subContainer1.addView(d);

    /**
     * Icon
     */
    a = new c(getContext());
    // a() returns a size in dp that is scaled by density here; for example, 52 at density 2 gives
    // a 104 px square.
    final int iconSize = a(inForm, width);
    LayoutParams adIconViewParams = new LayoutParams(Math.round(iconSize * displayMetrics.density),
        Math.round(iconSize * displayMetrics.density));
    adIconViewParams.setMargins(0, 0, Math.round(15 * displayMetrics.density), 0);
    a.setLayoutParams(adIconViewParams);
    ak.a(nativeAd.g(), a);
    d.addView(a);

    /**
     * TextContent = Title layout + CTA
     */
    LinearLayout textContentLayout = new LinearLayout(getContext());
    LayoutParams textContentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    textContentLayout.setLayoutParams(textContentLayoutParams);
    textContentLayout.setOrientation(LinearLayout.HORIZONTAL);
    textContentLayout.setGravity(Gravity.CENTER_VERTICAL);
    d.addView(textContentLayout);

    /**
     * Title layout
     */
    b = new a(getContext(), nativeAd, nativeAdViewAttributes);
    LayoutParams titleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    titleLayoutParams.setMargins(0, 0,
        Math.round(15 * displayMetrics.density),
        0);
    // Title weight 0.5 against the button's 0.25 splits the leftover width 2:1 after their
    // wrap-content sizes.
    titleLayoutParams.weight = 0.5f;
    b.setLayoutParams(titleLayoutParams);
    textContentLayout.addView(b);

    /**
     * Call to Action
     */
    c = new TextView(getContext());
    c.setPadding(
        Math.round(6 * displayMetrics.density),
        Math.round(6 * displayMetrics.density),
        Math.round(6 * displayMetrics.density),
        Math.round(6 * displayMetrics.density)
    );
    c.setText(nativeAd.m());
    c.setTextColor(nativeAdViewAttributes.f());
    c.setTextSize(14);
    c.setTypeface(nativeAdViewAttributes.a(), Typeface.BOLD);
    c.setMaxLines(2);
    c.setEllipsize(TextUtils.TruncateAt.END);
    c.setGravity(Gravity.CENTER);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(nativeAdViewAttributes.e());
    // Corners are rounded by 5dp, while the 1 px stroke width is not scaled by density.
    gradientDrawable.setCornerRadius(5 * displayMetrics.density);
    gradientDrawable.setStroke(1, nativeAdViewAttributes.g());
    c.setBackgroundDrawable(gradientDrawable);
    LayoutParams callToActionViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    callToActionViewParams.weight = 0.25f;
    c.setLayoutParams(callToActionViewParams);
    textContentLayout.addView(c);

    /**
     * Subtitle, only shown when inForm is set
     */
    if (inForm) {
      final com.facebook.ads.internal.view.ak subtitle = new com.facebook.ads.internal.view.ak(getContext());
      subtitle.setText(nativeAd.l());
      z.b(subtitle, nativeAdViewAttributes);
      // The subtitle's minimum text size is i() minus 1, while the title column uses h() minus 2.
      subtitle.setMinTextSize(nativeAdViewAttributes.i() - 1);
      LayoutParams subtitleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
      subtitleParams.weight = 1f;
      subtitle.setLayoutParams(subtitleParams);
      subtitle.setGravity(Gravity.BOTTOM);
      subContainer1.addView(subtitle);
    }
  }

  /**
   * Icon size derived from the given width; smaller when the subtitle row is shown.
   */
  private int a(boolean inForm, int width) {
    // Worked example: a width of 100 gives 70 after the margin of 30. Without inForm the result is
    // 70 * 3/3 = 70. With inForm it is 70 * 3/4 = 52.5, which the cast cuts to 52.
    final int widthMargin = 30;

    final int linesForCallToAction = 3;
    final int maxLines = linesForCallToAction + (inForm ? 1 : 0);
    final int linesForIcon = 3;
    final int maxTitleWidth = width - widthMargin;

    return (int) (maxTitleWidth * ((double) linesForIcon / maxLines));
  }

  public TextView getCallToActionView() {
    return c;
  }

  public ImageView getIconView() {
    return a;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // getLayout() reads the layout built by the measure pass above. The offset where the title's
    // last shown line ends counts the characters that fit, so 15 against a minimum of 21 drops the
    // icon.
    final TextView titleTextView = b.getTitleTextView();
    // Drop the icon when the title cannot show enough characters, then measure again
    if (titleTextView.getLayout().getLineEnd(titleTextView.getLineCount() - 1)
        < b.getMinVisibleTitleCharacters()) {
      // Removal is permanent, because nothing in this class adds the icon back on later measures.
      d.removeView(a);
      // Measured again so the title and button get the width the icon took in the first pass.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
