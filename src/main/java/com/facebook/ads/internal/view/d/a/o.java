/*
 * Abstract handler typed to n, whose a() returns n.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class o extends com.facebook.ads.internal.g.v<n> {

  @Override
  public Class<n> a() {
    return n.class;
  }
}
