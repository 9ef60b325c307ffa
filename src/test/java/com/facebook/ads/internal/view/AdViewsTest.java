/*
 * Builds three layouts under Robolectric from one fixture ad and one set of attributes, then
 * checks which text, icon and child count land in which child view. A last test clicks a URL
 * button and checks that it posts one event to the listener registered through getEventBus() and
 * starts a view intent for its URI.
 */
package com.facebook.ads.internal.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.ak;
import com.facebook.ads.au;
import com.facebook.ads.internal.g.v;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad layouts build from a native ad and its attributes; the URL button posts and opens. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
  /**
   * JUnit makes a new instance for each test method, so every test gets a freshly set-up activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  /**
   * A 4x4 bitmap, later compared by identity with the bitmap the icon view draws.
   */
  private final Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
  private final au attributes = new au(Typeface.DEFAULT, Color.BLUE, Color.WHITE, Color.BLACK, 18, 14);

  /**
   * Only the title varies; the other texts are fixed so the assertions can find them by value.
   */
  private ak ad(String title) {
    return new ak(title, "Advertiser", "The subtitle", "Install", icon);
  }

  @Test
  public void layoutsShowTheAd() {
    com.facebook.ads.internal.view.b.a title = new com.facebook.ads.internal.view.b.a(activity, ad("Short title"), attributes);
    assertEquals("Short title", title.getTitleTextView().getText().toString());
    assertEquals("Advertiser", ((TextView) title.getChildAt(1)).getText().toString());

    // With the fourth argument false, the first child holds a single row; formAddsTheSubtitleRow
    // shows that true adds the subtitle as a second row.
    com.facebook.ads.internal.view.b.b row = new com.facebook.ads.internal.view.b.b(activity, ad("Title"), attributes, false, 300);
    assertEquals("Install", row.getCallToActionView().getText().toString());
    assertEquals(icon, ((BitmapDrawable) row.getIconView().getDrawable()).getBitmap());
    assertEquals(1, ((LinearLayout) row.getChildAt(0)).getChildCount());

    com.facebook.ads.internal.view.b.d block = new com.facebook.ads.internal.view.b.d(activity, ad("Title"), attributes);
    LinearLayout texts = (LinearLayout) block.getChildAt(0);
    assertEquals("Advertiser", ((TextView) texts.getChildAt(0)).getText().toString());
    assertEquals("The subtitle", ((TextView) texts.getChildAt(1)).getText().toString());
  }

  @Test
  public void minimumVisibleTitleCharacters() {
    // 11 is the full length of "Short title", while the 27-character title expects 21.
    assertEquals(11, new com.facebook.ads.internal.view.b.a(activity, ad("Short title"), attributes).getMinVisibleTitleCharacters());
    assertEquals(21, new com.facebook.ads.internal.view.b.a(activity, ad("A title that is much longer"), attributes).getMinVisibleTitleCharacters());
  }

  @Test
  public void formAddsTheSubtitleRow() {
    LinearLayout rows = (LinearLayout) new com.facebook.ads.internal.view.b.b(activity, ad("Title"), attributes, true, 300).getChildAt(0);
    assertEquals(2, rows.getChildCount());
    assertEquals("The subtitle", ((TextView) rows.getChildAt(1)).getText().toString());
  }

  @Test
  public void urlButtonPostsItsEventAndOpensTheUri() {
    final List<com.facebook.ads.internal.view.d.a.a> posted = new ArrayList<>();
    ah host = new ah();
    // Registered before the click, so the event the click posts is recorded.
    host.getEventBus().a(new v<com.facebook.ads.internal.view.d.a.a>() {
      public Class<com.facebook.ads.internal.view.d.a.a> a() {
        return com.facebook.ads.internal.view.d.a.a.class;
      }

      public void a(com.facebook.ads.internal.view.d.a.a event) {
        posted.add(event);
      }
    });
    // One click must post exactly one event and start an ACTION_VIEW intent for the same URI.
    new com.facebook.ads.internal.view.c.a(activity, "https://example.com/x", "Open", Color.RED, host).performClick();

    assertEquals(1, posted.size());
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(Uri.parse("https://example.com/x"), opened.getData());
  }
}
