/*
 * Drives the gallery viewer and the settings screen under Robolectric. Each test starts from
 * Device.setUp and two one-colour pictures: a red one dated 1000 s and a blue one dated 2000 s.
 * The fake media store sorts newest first, so the blue picture is page 1. next() follows the
 * intent an activity started, and confirm() answers the latest dialog. The Wallpaper shadow keeps
 * the bitmap the app sets, so its pixels can be checked.
 */
package com.garreza.camera.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garreza.camera.plus.ultils.CameraUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The gallery viewer (opened from the camera) and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GallerySettingsTest.Wallpaper.class)
public class GallerySettingsTest {
	private File older;
	private File newer;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// The two dates decide the order in the media store: b.jpg at 2000 s is listed before
		// a.jpg at 1000 s.
		older = Device.picture("a.jpg", Color.RED, 1000);
		newer = Device.picture("b.jpg", Color.BLUE, 2000);
	}

	/**
	 * Reads the intent the activity started, checks its target class, and starts that class with
	 * the same intent so its extras arrive.
	 */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private ScreenSlideImageActivity openGallery() {
		MainCameraActivity camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
		camera.findViewById(R.id.imgGallery).performClick();
		return next(camera, ScreenSlideImageActivity.class);
	}

	/**
	 * Clicks a button of the latest dialog, then runs the main looper so work posted by the click
	 * finishes before the asserts.
	 */
	private void confirm(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void galleryPagesThroughTheCameraFolder() {
		ScreenSlideImageActivity gallery = openGallery();
		TextView counter = gallery.findViewById(R.id.tv_page_counter);
		// Page 1 of 2 holds the newer file, because the store lists by last-modified time, newest
		// first.
		assertEquals("1/2", counter.getText().toString());
		assertEquals(newer.getPath(), gallery.currentPhoto.getPath());
		gallery.viewPager.setCurrentItem(1);
		assertEquals("2/2", counter.getText().toString());
		assertEquals(older.getPath(), gallery.currentPhoto.getPath());
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndThePage() {
		ScreenSlideImageActivity gallery = openGallery();
		gallery.findViewById(R.id.btn_gallery_delete).performClick();
		// The negative button keeps the file. The positive button deletes it and drops its page.
		// Deleting the last remaining picture sends the user back to the camera screen.
		confirm(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(newer.exists());

		gallery.findViewById(R.id.btn_gallery_delete).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertFalse(newer.exists());
		assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tv_page_counter)).getText().toString());

		gallery.findViewById(R.id.btn_gallery_delete).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertFalse(older.exists());
		assertEquals(MainCameraActivity.class.getName(),
				shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deletingTheLastPageShowsTheNewLastPage() {
		ScreenSlideImageActivity gallery = openGallery();
		// Deleting the last page leaves one page, and the counter must show it as 1/1.
		gallery.viewPager.setCurrentItem(1);
		gallery.findViewById(R.id.btn_gallery_delete).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertFalse(older.exists());
		assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tv_page_counter)).getText().toString());
	}

	@Test
	public void wallpaperAndEditUseTheShownPicture() {
		ScreenSlideImageActivity gallery = openGallery();
		gallery.findViewById(R.id.btn_gallery_wallpaper).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(Wallpaper.bitmap);
		// The newer picture is blue. JPEG can shift channel values a little, so the check is a
		// threshold rather than equality.
		assertTrue(Color.blue(Wallpaper.bitmap.getPixel(5, 5)) > 200);
		assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());

		gallery.findViewById(R.id.btn_gallery_edit).performClick();
		Intent edit = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ShowPhotoActivity.class.getName(), edit.getComponent().getClassName());
		// Edit passes the shown picture's path and the fromCameraOS9 flag to ShowPhotoActivity.
		assertTrue(edit.getBooleanExtra("fromCameraOS9", false));
		assertEquals(newer.getPath(), edit.getStringExtra("pathImageEdit"));
	}

	@Test
	public void galleryWithNoPictureGoesBack() {
		older.delete();
		newer.delete();
		// With no pictures, the gallery is already finishing right after setup.
		ScreenSlideImageActivity gallery = Robolectric.buildActivity(ScreenSlideImageActivity.class).setup().get();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void settingsKeepTheirValuesAndTheShutterSoundReachesTheCamera() {
		MainCameraActivity camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
		camera.findViewById(R.id.lnl_MoreSet).performClick();
		SettingIOSActivity settings = next(camera, SettingIOSActivity.class);
		// toggleOne starts unchecked. A new SettingIOSActivity instance must read back whatever
		// was checked here.
		assertFalse(settings.toggleOne.isChecked());
		settings.toggleOne.setChecked(true);
		settings.toggleThree.setChecked(true);

		SettingIOSActivity again = Robolectric.buildActivity(SettingIOSActivity.class).setup().get();
		assertTrue(again.toggleOne.isChecked());
		assertFalse(again.toggleTwo.isChecked());
		assertTrue(again.toggleThree.isChecked());
		// The preference file "applecamera" must hold sound_take_camera as true after toggleOne is
		// checked, which is how the camera sees the shutter sound setting.
		assertTrue(camera.getSharedPreferences("applecamera", 0).getBoolean("sound_take_camera", false));
	}

	@Test
	public void pictureSizeIsPickedFromTheDialog() {
		SettingIOSActivity settings = Robolectric.buildActivity(SettingIOSActivity.class).setup().get();
		settings.findViewById(R.id.lnl_picture_size).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView sizes = dialog.findViewById(R.id.lv_picture_size);
		// Picking the second row closes the dialog and shows that row's label; a new activity
		// instance shows the same label again.
		shadowOf(sizes).performItemClick(1);
		assertFalse(dialog.isShowing());
		assertEquals(CameraUtils.PICTURE_SIZE_LABELS[1], settings.valueText.getText().toString());

		SettingIOSActivity again = Robolectric.buildActivity(SettingIOSActivity.class).setup().get();
		assertEquals(CameraUtils.PICTURE_SIZE_LABELS[1], again.valueText.getText().toString());
		again.findViewById(R.id.lnl_picture_size).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_picture_size);
		// populateItems builds the list's rows, so they exist as children. The picked row is
		// expected in #dd4250 and the others in #303030.
		shadowOf(list).populateItems();
		TextView picked = list.getChildAt(1).findViewById(R.id.item_tv_size);
		TextView other = list.getChildAt(0).findViewById(R.id.item_tv_size);
		assertEquals(Color.parseColor("#dd4250"), picked.getCurrentTextColor());
		assertEquals(Color.parseColor("#303030"), other.getCurrentTextColor());
	}

	/** Robolectric's own wallpaper shadow fails on SDK 35; this one keeps the bitmap set. */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * Static so the test can read what the app passed; it holds whatever the last setBitmap
		 * call gave it.
		 */
		static Bitmap bitmap;

		@Implementation
		protected void setBitmap(Bitmap set) {
			bitmap = set;
		}
	}
}
