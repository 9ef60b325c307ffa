/*
 * Abstract handler typed to h, whose a() returns h.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class i extends com.facebook.ads.internal.g.v<h> {

  @Override
  public Class<h> a() {
    return h.class;
  }
}
