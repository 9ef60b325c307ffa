// Stand-in for the Audience Network SDK event bus (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted event to the handlers registered for its type.
 */
public class u {
  private final Map<Class<? extends t>, List<v<? extends t>>> handlersByType = new HashMap<>();

  public void a(v<? extends t> handler) {
    List<v<? extends t>> handlers = handlersByType.get(handler.a());
    if (handlers == null) {
      handlers = new ArrayList<>();
      handlersByType.put(handler.a(), handlers);
    }
    handlers.add(handler);
  }

  @SuppressWarnings("unchecked")
  public void a(t event) {
    List<v<? extends t>> handlers = handlersByType.get(event.getClass());
    if (handlers == null) {
      return;
    }
    for (v<? extends t> handler : new ArrayList<>(handlers)) {
      ((v<t>) handler).a(event);
    }
  }
}
