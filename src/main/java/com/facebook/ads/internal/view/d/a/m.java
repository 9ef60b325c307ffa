/*
 * Abstract handler typed to l, whose a() returns l.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class m extends com.facebook.ads.internal.g.v<l> {

  @Override
  public Class<l> a() {
    return l.class;
  }
}
