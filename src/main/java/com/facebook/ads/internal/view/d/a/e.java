/*
 * Abstract handler typed to d, whose a() returns d.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class e extends com.facebook.ads.internal.g.v<d> {

  @Override
  public Class<d> a() {
    return d.class;
  }
}
