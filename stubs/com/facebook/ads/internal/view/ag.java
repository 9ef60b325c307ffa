// Stand-in for the Audience Network SDK shrinking text view (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.view;

import android.content.Context;
import android.text.Layout;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that shrinks its text, one unit at a time down to the minimum size, until it fits.
 */
public class ag extends TextView {
  private float minTextSize;
  private float configuredTextSize;

  public ag(Context context, int maxLines) {
    super(context);
    setMaxLines(maxLines);
    configuredTextSize = getTextSize();
  }

  public void setMinTextSize(float minTextSize) {
    this.minTextSize = minTextSize;
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    configuredTextSize = getTextSize();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Every measure starts again from the configured size.
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuredTextSize);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final float step = getResources().getDisplayMetrics().scaledDensity;
    while (overflows() && getTextSize() - step >= minTextSize * step) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - step);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  private boolean overflows() {
    Layout layout = getLayout();
    return layout.getLineEnd(layout.getLineCount() - 1) < getText().length()
        || layout.getHeight() > getMeasuredHeight() - getTotalPaddingTop() - getTotalPaddingBottom();
  }
}
