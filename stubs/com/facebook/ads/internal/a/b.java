// Stand-in for the Audience Network SDK ad action factory (an ad service not served by any registry reachable here).
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Builds the action for a clicked URI: it opens the URI with a view intent.
 */
public class b {
  public static a a(final Context context, String clientToken, final Uri uri, Map<String, String> data) {
    return new a() {
      @Override
      public void b() {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    };
  }
}
