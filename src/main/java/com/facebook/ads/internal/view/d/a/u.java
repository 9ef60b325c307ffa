/*
 * Abstract handler typed to t, whose a() returns t.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class u extends com.facebook.ads.internal.g.v<t> {

  @Override
  public Class<t> a() {
    return t.class;
  }
}
