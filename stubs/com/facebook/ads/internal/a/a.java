// Stand-in for the Audience Network SDK ad action (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.a;

/**
 * An action run for an ad click.
 */
public abstract class a {
  public abstract void b();
}
