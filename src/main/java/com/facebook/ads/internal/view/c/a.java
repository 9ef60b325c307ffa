/*
 * Draws a centered, bold, white label over a rounded rectangle filled with the given color. Clicks
 * go to the listener b, which reads the URL in field a and the host in field b.
 */
package com.facebook.ads.internal.view.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.view.ah;

/**
 * A rounded button that opens the given URL when clicked.
 */
public class a extends RelativeLayout {
  /**
   * Package-visible so the click listener b can read the URL and the host.
   */
  final String a;
  ah b;

  private final Paint c;
  private final RectF d;

  public a(
      Context context, String url, String text, int fillColor, ah host) {
    super(context);
    this.a = url;
    this.b = host;
    TextView textView = new TextView(context);
    textView.setTextColor(Color.WHITE);
    textView.setTextSize(16);
    textView.setText(text);
    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    setGravity(Gravity.CENTER);
    addView(textView);
    c = new Paint();
    c.setStyle(Paint.Style.FILL);
    c.setColor(fillColor);
    d = new RectF();
    // Setting any background, even a transparent one, lets this ViewGroup run onDraw, which it
    // otherwise skips by default.
    setBackgroundColor(Color.TRANSPARENT);
    setOnClickListener(new b(this));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final float density = getContext().getResources().getDisplayMetrics().density;
    d.set(0, 0, getWidth(), getHeight());
    // The radius is 10dp, or 20 px at density 2. Children draw after onDraw, so the label appears
    // on top of the shape.
    canvas.drawRoundRect(d, 10 * density, 10 * density, c);
    super.onDraw(canvas);
  }
}
