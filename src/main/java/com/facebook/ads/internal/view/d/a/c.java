/*
 * Abstract handler typed to b, whose a() returns b.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class c extends com.facebook.ads.internal.g.v<b> {

  @Override
  public Class<b> a() {
    return b.class;
  }
}
