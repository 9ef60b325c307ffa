/*
 * Event holding a view and a motion event. Both are fixed at construction and returned as stored
 * by a() and b().
 */
package com.facebook.ads.internal.view.d.a;

import android.view.MotionEvent;
import android.view.View;

/**
 * Carries a view together with a motion event.
 */
public class s extends com.facebook.ads.internal.g.t {
  private final View a;
  private final MotionEvent b;

  public s(View view, MotionEvent motionEvent) {
    this.a = view;
    this.b = motionEvent;
  }

  public View a() {
    return a;
  }

  public MotionEvent b() {
    return b;
  }
}
