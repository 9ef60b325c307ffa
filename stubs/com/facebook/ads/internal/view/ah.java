// Stand-in for the Audience Network SDK ad view host (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.g.u;

/**
 * Host of ad views, owning the event bus they post their events on.
 */
public class ah {
  private final u eventBus = new u();

  public u getEventBus() {
    return eventBus;
  }
}
