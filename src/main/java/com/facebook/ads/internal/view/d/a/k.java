/*
 * Abstract handler typed to j, whose a() returns j.class as its event type.
 */
package com.facebook.ads.internal.view.d.a;

public abstract class k extends com.facebook.ads.internal.g.v<j> {

  @Override
  public Class<j> a() {
    return j.class;
  }
}
