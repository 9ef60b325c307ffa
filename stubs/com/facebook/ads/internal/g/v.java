// Stand-in for the Audience Network SDK event handler (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.g;

/**
 * Handler of the events of one type.
 */
public abstract class v<T extends t> {
  public abstract Class<T> a();

  public abstract void a(T event);
}
