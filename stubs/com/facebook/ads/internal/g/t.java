// Stand-in for the Audience Network SDK event base (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.g;

/**
 * Base of the events posted on an event bus.
 */
public abstract class t {
}
