/*
 * Handles clicks on button a. It parses the URL and posts an event carrying that Uri on the host's
 * event bus. It then asks com.facebook.ads.internal.a.b.a for an action and runs b() when one is
 * returned.
 */
package com.facebook.ads.internal.view.c;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

class b implements View.OnClickListener {
  final a a;

  b(a submitOverlay) {
    a = submitOverlay;
  }

  @Override
  public void onClick(View v) {
    try {
      final Uri uri = Uri.parse(a.a);
      a.b.getEventBus().a(new com.facebook.ads.internal.view.d.a.a(uri));

      final com.facebook.ads.internal.a.a action = com.facebook.ads.internal.a.b.a(
        a.getContext(),
        "",
        uri,
        new HashMap<String, String>()
      );

      // A null action means nothing runs; errors are only logged, so a click never throws out of
      // onClick.
      if (action != null) {
        action.b();
      }
    } catch (final ActivityNotFoundException e) {
      Log.e(String.valueOf(a.class), "Error while opening " + a.a, e);
    } catch (final Exception e) {
      Log.e(String.valueOf(a.class), "Error executing action", e);
    }
  }
}
