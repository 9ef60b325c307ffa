/*
 * Robolectric tests of ShareImageActivity, started with the "image" extra holding a picture's
 * absolute path. Each test clicks one button and then checks either the next started activity or
 * the latest toast. The sent helper opens the chooser and checks the inner ACTION_SEND intent. The
 * install helper registers a fake receiving activity, so the package lookups behind the Instagram
 * and Facebook buttons find that app.
 */
package com.garreza.camera.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The share screen, as the editor opens it after saving (extra "image", the saved file). */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
	private File picture;
	private ShareImageActivity screen;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		picture = Device.picture("a.jpg", Color.RED, 1000);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
		// setup() runs the activity through create, start and resume, so the buttons have their
		// click listeners before any test touches them.
		screen = Robolectric.buildActivity(ShareImageActivity.class, intent.putExtra("image", picture.getAbsolutePath()))
				.setup().get();
	}

	/** Lets the device hold an app of this package that takes shared images. */
	private void install(String packageName) {
		ShadowPackageManager packages = shadowOf(screen.getPackageManager());
		ComponentName share = new ComponentName(packageName, packageName + ".Share");
		// Registering the component is what makes the package look installed; without it the brand
		// buttons fall back to their "not installed" toast.
		packages.addActivityIfNotPresent(share);
		IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "image/*");
		// Implicit intent matching only picks activities whose filter has CATEGORY_DEFAULT, so
		// without it the fake app would not match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(share, filter);
	}

	/** The send intent inside the chooser that the button started. */
	private Intent sent(int button, String title) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity hands out started intents one at a time in order and gives null
		// when none is left. Two calls in one test therefore see two different intents.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		return send;
	}

	@Test
	public void showsThePictureAndSharesItWithAnyApp() {
		ImageView shown = screen.findViewById(R.id.img_share_photo);
		assertEquals(40, shown.getDrawable().getIntrinsicWidth());
		Intent send = sent(R.id.btn_share_more, "Share to...");
		assertNull(send.getPackage());
	}

	@Test
	public void instagramAndFacebookSayWhenTheyAreNotInstalled() {
		screen.findViewById(R.id.btn_share_instagram).performClick();
		assertEquals("You have not installed Instagram.", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btn_share_facebook).performClick();
		assertEquals("You have not installed Facebook.", ShadowToast.getTextOfLatestToast());
		// Neither click may start anything once it has shown its toast.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void instagramAndFacebookGetTheirOwnSendIntent() {
		install("com.instagram.android");
		install("com.facebook.katana");
		// Each call clicks and consumes one started intent, so the Instagram check must come
		// before the Facebook one.
		assertEquals("com.instagram.android", sent(R.id.btn_share_instagram, "Share to INSTAGRAM").getPackage());
		assertEquals("com.facebook.katana", sent(R.id.btn_share_facebook, "Share to Facebook").getPackage());
	}

	@Test
	public void theCameraButtonGoesBackToTheCamera() {
		screen.findViewById(R.id.btn_share_camera).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainCameraActivity.class.getName(), camera.getComponent().getClassName());
		// Only the CLEAR_TOP bit is tested; any other flags may be set as well.
		assertTrue((camera.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
	}
}
