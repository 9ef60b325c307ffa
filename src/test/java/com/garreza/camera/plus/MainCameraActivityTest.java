/*
 * Exercises the camera screen under Robolectric with native graphics, pressing views, dispatching
 * touches and running the main looper by hand. setUp gives the device cameras and a zoom range of
 * 10, starts the activity, and waits for its background loading. Two shadows cover what
 * Robolectric's camera and recorder lack: Shooter keeps the JPEG callback passed to takePicture
 * and can make opening fail, and Recorder keeps the orientation hint. shoot() completes a capture
 * by feeding that callback a JPEG shaped like a back camera's output, then decoding the file the
 * app saved.
 */
package com.garreza.camera.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.camera.plus.filters.FilterSutro;
import com.garreza.camera.plus.model.EmojiItem;
import com.garreza.camera.plus.ultils.GalleryUpdater;
import com.garreza.camera.plus.view.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The camera screen, the app's start: its jobs through the views a person taps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { MainCameraActivityTest.Shooter.class, MainCameraActivityTest.Recorder.class })
public class MainCameraActivityTest {
	private ActivityController<MainCameraActivity> controller;
	private MainCameraActivity camera;

	@Before
	public void setUp() throws Exception {
		// Static shadow state outlives each test, so it is reset first. busy must be false before
		// Device.zoom, because its Camera.open goes through Shooter.open.
		Shooter.busy = false;
		Device.setUp();
		Device.zoom(10);
		// Cleared so that a later assertNotNull proves a picture was requested in this test.
		Shooter.jpeg = null;
		controller = Robolectric.buildActivity(MainCameraActivity.class).setup();
		camera = controller.get();
		// The emoji adapter is filled off the main thread, so every test waits until it exists.
		waitFor(() -> camera.emojiAdapter != null);
	}

	// At start the screen is in photo mode. The preview runs at the cameras' 90-degree
	// orientation, with three filter pages and six emoji tabs. The mode strip is padded with two
	// blank labels on each side, and PHOTO is highlighted.
	@Test
	public void opensWithThePreviewFilterPagesEmojiTabsAndModeStrip() {
		assertEquals(View.VISIBLE, MainCameraActivity.cameraPreview.getVisibility());
		assertTrue(shadowOf(camera.cameraHolder.camera).isPreviewing());
		assertEquals(90, shadowOf(camera.cameraHolder.camera).getDisplayOrientation());
		assertEquals(3, filterPages());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) camera.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(6, tabs.getChildCount());
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < strip().getChildCount(); i++)
			labels.add(label(i).getText().toString());
		assertEquals(List.of("", "", "VIDEO", "PHOTO", "SQUARE", "", ""), labels);
		assertEquals(orange(), label(3).getCurrentTextColor());
	}

	// Leaving for the gallery and stopping unregisters the angle listener; coming back registers
	// exactly one again and restarts the preview. When opening throws, as Shooter does while busy,
	// the screen stays up with no camera instead of failing.
	@Test
	public void comingBackTracksTheAngleAgainAndABusyCameraLeavesTheScreenUp() {
		SensorManager sensors = (SensorManager) camera.getSystemService(Context.SENSOR_SERVICE);
		click(R.id.imgGallery);
		controller.pause().stop();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.restart().resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertTrue(shadowOf(camera.cameraHolder.camera).isPreviewing());

		controller.pause().stop();
		Shooter.busy = true;
		controller.restart().resume();
		assertNull(camera.cameraHolder.camera);
	}

	@Test
	public void shutterFocusesShootsAndSavesIntoTheCameraFolderWithTheSound() throws Exception {
		GalleryUpdater.setSettingOne(camera, true);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every sound gets a 500 ms length so the player can prepare, and the create listener
		// collects each player the app makes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		// shoot hands over a JPEG turned by -90 degrees, so a saved 480x640 file proves the app
		// turns it upright again.
		Bitmap saved = shoot(frame(Color.BLUE, 0));
		File file = new File(GalleryUpdater.getLastPath(camera));
		assertEquals(Device.cameraFolder().getCanonicalFile(), file.getParentFile().getCanonicalFile());
		assertTrue(file.getName().endsWith(".jpg"));
		assertEquals(480, saved.getWidth());
		assertEquals(640, saved.getHeight());
		assertTrue(Color.blue(saved.getPixel(240, 320)) > 200);
		ImageView gallery = camera.findViewById(R.id.imgGallery);
		// The gallery button's thumbnail is the saved picture at full width.
		assertEquals(480, gallery.getDrawable().getIntrinsicWidth());
		assertEquals(1, players.size());
		assertEquals(R.raw.screen_sound, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	// The timer value cycles 0, 4, 6, 0 through its button and its row, each value with its own
	// icon. With a timer set, the shutter waits: no focus request right after the click, the
	// countdown is shown, and only after the delay does focus lead to takePicture.
	@Test
	public void timerCyclesFromItsButtonAndRowAndDelaysTheShot() {
		ImageView timer = camera.findViewById(R.id.imgTimeCam);
		click(R.id.imgTimeCam);
		assertEquals(4, GalleryUpdater.getTimer(camera));
		assertEquals(R.drawable.carema_index_btn_time_3s_normal, shadowOf(timer.getDrawable()).getCreatedFromResId());
		click(R.id.lnl_TimeCame);
		assertEquals(6, GalleryUpdater.getTimer(camera));
		assertEquals(R.drawable.carema_index_btn_time_5s_normal, shadowOf(timer.getDrawable()).getCreatedFromResId());
		assertFalse(camera.isVideoMode);
		click(R.id.imgTimeCam);
		assertEquals(0, GalleryUpdater.getTimer(camera));
		assertEquals(R.drawable.carema_index_btn_time_none_normal, shadowOf(timer.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0f, camera.countdownView.getAlpha(), 0.01f);
		click(R.id.imgTimeCam);

		Camera device = camera.cameraHolder.camera;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// invokeAutoFocusCallback completes and clears the pending request, so the check after the
		// shutter click sees only what that click asked for.
		shadowOf(device).invokeAutoFocusCallback(true, device);
		click(R.id.img_Camera);
		assertFalse(shadowOf(device).hasRequestedAutoFocus());
		assertEquals(View.VISIBLE, camera.countdownView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		shadowOf(device).invokeAutoFocusCallback(true, device);
		assertNotNull(Shooter.jpeg);
		assertEquals(0f, camera.countdownView.getAlpha(), 0.01f);
	}

	// Adds the first emoji, switches to SQUARE, and shoots a frame whose top band is red for the
	// top bar's height. The bar height is scaled from view pixels to frame pixels by 480 over the
	// sticker layout's width. Example: a 1080 px layout gives scale 0.444, so a 150 px bar becomes
	// a 66 px band. Blue at row 8 shows the crop starts below the bar. The centred sticker must
	// appear at the layout's middle minus the bar, within a JPEG tolerance of 12.
	@Test
	public void squarePictureIsCutBelowTheTopBarWithTheStickerOverIt() throws Exception {
		click(R.id.imgAddSticker);
		GridView emojis = camera.findViewById(R.id.grvEmoji);
		emojis.performItemClick(null, 0, 0);
		idle();
		tapMode("SQUARE");
		int topBar = camera.findViewById(R.id.rlTop).getHeight();
		assertTrue(topBar > 0);
		float scale = 480f / camera.stickerLayout.getWidth();

		Bitmap saved = shoot(frame(Color.BLUE, (int) (topBar * scale)));
		assertEquals(480, saved.getWidth());
		assertEquals(480, saved.getHeight());
		assertTrue(Color.blue(saved.getPixel(240, 8)) > 200);
		Bitmap emoji = BitmapFactory.decodeStream(camera.getAssets().open("emoji/people/people_01.png"));
		int expected = emoji.getPixel(emoji.getWidth() / 2, emoji.getHeight() / 2);
		int centre = saved.getPixel(240, (int) (camera.stickerLayout.getHeight() / 2 * scale - topBar * scale));
		assertEquals(Color.red(expected), Color.red(centre), 12);
		assertEquals(Color.blue(expected), Color.blue(centre), 12);
	}

	// Strip order is VIDEO, PHOTO, SQUARE. A +200 px swipe moves one mode toward VIDEO and -200 px
	// one mode toward SQUARE. PHOTO saves uncropped 640 px tall pictures. VIDEO releases the
	// preview camera for the legacy one and shows one filter page; leaving it reverses both.
	@Test
	public void stripAndSwipeSwitchModesWithTheirFilterPages() throws Exception {
		View square = camera.findViewById(R.id.layout_square);
		View shutter = camera.findViewById(R.id.img_Camera);
		View record = camera.findViewById(R.id.imgVideo);
		tapMode("SQUARE");
		assertEquals(View.VISIBLE, square.getVisibility());
		assertEquals(orange(), label(4).getCurrentTextColor());
		tapMode("PHOTO");
		assertEquals(640, shoot(frame(Color.BLUE, 0)).getHeight());
		tapMode("SQUARE");
		swipe(200);
		assertEquals(View.GONE, square.getVisibility());
		assertEquals(orange(), label(3).getCurrentTextColor());

		tapMode("VIDEO");
		assertEquals(1, filterPages());
		assertEquals(View.VISIBLE, record.getVisibility());
		assertEquals(View.GONE, shutter.getVisibility());
		assertNull(camera.cameraHolder.camera);
		swipe(-200);
		assertEquals(3, filterPages());
		assertEquals(View.VISIBLE, shutter.getVisibility());
		assertNull(camera.legacyCamera);
		assertTrue(shadowOf(camera.cameraHolder.camera).isPreviewing());
		swipe(-200);
		assertEquals(View.VISIBLE, square.getVisibility());
	}

	// In photo mode a filter tap installs a FilterSutro as gpuFilter, puts the same instance in
	// gpuImage's mFilter, and hides the panel. In video mode the tap sets the legacy camera's
	// colour effect instead. With zoom marked unsupported, moving the seek bar leaves the zoom at
	// 0.
	@Test
	public void filterTapSetsTheGpuFilterInPhotoAndTheColourEffectInVideo() throws Exception {
		click(R.id.imgFilter);
		View panel = camera.findViewById(R.id.llPagerFilter);
		assertEquals(View.VISIBLE, panel.getVisibility());
		tapFilter(1, 1);
		Object filter = field(camera, "gpuFilter");
		assertEquals(FilterSutro.class, filter.getClass());
		assertSame(filter, field(field(camera, "gpuImage"), "mFilter"));
		assertEquals(View.GONE, panel.getVisibility());

		tapMode("VIDEO");
		click(R.id.imgFilter);
		tapFilter(0, 0);
		assertEquals("mono", camera.legacyCamera.getParameters().getColorEffect());
		camera.legacyCamera.getParameters().set("zoom-supported", "false");
		camera.zoomSeekBar.setProgress(2);
		assertEquals(0, camera.legacyCamera.getParameters().getZoom());
	}

	// Flash needs the system feature: without it the app shows a toast and sets no torch, with it
	// torch mode is set. The zoom bar's maximum comes from Device.zoom(10). Switching cameras
	// releases the back camera and opens camera 1.
	@Test
	public void flashSwitchZoomAndTapToFocus() {
		click(R.id.lnl_Flash);
		assertEquals(camera.getString(R.string.not_flash_suport), ShadowToast.getTextOfLatestToast());
		assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(camera.cameraHolder.camera.getParameters().getFlashMode()));
		shadowOf(camera.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		click(R.id.lnl_Flash);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.cameraHolder.camera.getParameters().getFlashMode());

		assertEquals(10, camera.zoomSeekBar.getMax());
		camera.zoomSeekBar.setProgress(3);
		assertEquals(3, camera.cameraHolder.camera.getParameters().getZoom());

		Camera back = camera.cameraHolder.camera;
		click(R.id.lnl_ChangeCam);
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera.cameraHolder.camera).isPreviewing());

		View preview = MainCameraActivity.cameraPreview;
		// A tap at 3/8 of the width and half the height maps to focus coordinates of -1000..1000
		// as x * 2000 / width - 1000. Here that is -250 across and 0 down, so the area must
		// contain that point and centre near -250.
		int x = preview.getWidth() * 3 / 8, y = preview.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		List<Camera.Area> areas = camera.cameraHolder.camera.getParameters().getFocusAreas();
		Rect area = areas.get(0).rect;
		assertTrue(area.contains(x * 2000 / preview.getWidth() - 1000, y * 2000 / preview.getHeight() - 1000));
		assertEquals(-250, area.centerX(), 5);
		Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
		camera.drawingView.draw(new Canvas(drawn));
		// The focus mark is drawn in this blue, and the pixel 60 px right of the tap must fall on
		// it.
		assertEquals(Color.parseColor("#29B6F6"), drawn.getPixel(x + 60, y));
		assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.cameraHolder.camera.getParameters().getFocusMode());
	}

	// The third emoji page's first item becomes a sticker. The panel closes, and the sticker is
	// both the layout's only child and the activity's one tracked sticker.
	@Test
	public void emojiPanelAddsAStickerThatMovesAndDeletesByTouch() throws Exception {
		click(R.id.imgAddSticker);
		assertEquals(View.VISIBLE, camera.emojiLayout.getVisibility());
		((ViewPager) camera.findViewById(R.id.vpEmoji)).setCurrentItem(2);
		idle();
		GridView emojis = camera.findViewById(R.id.grvEmoji);
		assertEquals("emoji/nature/nature_01.png", ((EmojiItem) emojis.getAdapter().getItem(0)).getAssetPath());
		emojis.performItemClick(null, 0, 0);
		idle();
		assertEquals(View.GONE, camera.emojiLayout.getVisibility());
		assertEquals(1, camera.stickerViews.size());
		StickerView sticker = (StickerView) camera.stickerLayout.getChildAt(0);
		assertSame(sticker, camera.stickerViews.get(0));

		float[] before = corners(sticker);
		// Starting halfway between corners 0 and 2 lands inside the bitmap, so the down becomes a
		// drag and every corner shifts by (30, 60).
		float x = (before[0] + before[4]) / 2, y = (before[1] + before[5]) / 2;
		drag(sticker, x, y, x + 30, y + 60);
		float[] after = corners(sticker);
		assertEquals(before[0] + 30, after[0], 0.5);
		assertEquals(before[1] + 60, after[1], 0.5);

		drag(sticker, after[0], after[1], after[0], after[1]); // a tap on the delete handle
		assertEquals(0, camera.stickerViews.size());
		assertEquals(0, camera.stickerLayout.getChildCount());
	}

	// Switches to the front camera, then to video mode. The test calls surfaceCreated for both
	// holders itself, after which the legacy camera must preview on surfaceView_camera.
	@Test
	public void videoRecordsAnMp4IntoTheCameraFolderShowingTheTime() throws Exception {
		click(R.id.lnl_ChangeCam);
		SurfaceView surface = camera.findViewById(R.id.surfaceView_camera);
		camera.surfaceCreated(surface.getHolder());
		camera.surfaceCreated(MainCameraActivity.cameraPreview.getHolder());
		tapMode("VIDEO");
		assertSame(surface.getHolder(), shadowOf(camera.legacyCamera).getPreviewDisplay());
		((OrientationEventListener) field(camera, "orientationTracker")).onOrientationChanged(90);
		startRecording();
		MediaRecorder recorder = (MediaRecorder) field(camera, "recorder");
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		assertEquals(180, Recorder.hint);
		assertTrue(shadowOf(recorder).getVideoWidth() > 0);
		File video = new File(shadowOf(recorder).getOutputPath());
		assertEquals(Device.cameraFolder().getCanonicalFile(), video.getParentFile().getCanonicalFile());
		assertTrue(video.getName().endsWith(".mp4"));
		Thread.sleep(2100); // the elapsed time is read from the wall clock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		TextView time = camera.findViewById(R.id.tvTime);
		assertTrue(time.getText().toString().matches("00:0[2-9]"));

		// The recorder writes nothing, so the file is created before stopping. Stopping must show
		// the saved toast, reset the clock to 00:00, and broadcast a media scan of that file.
		assertTrue(video.createNewFile());
		click(R.id.imgVideo);
		assertEquals(camera.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		assertEquals("00:00", time.getText().toString());
		// reduce keeps the last scan broadcast, which is the one for this video.
		Intent scan = shadowOf(camera.getApplication()).getBroadcastIntents().stream()
				.filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).reduce((a, b) -> b).get();
		assertEquals(Uri.fromFile(video), scan.getData());
	}

	// Back asks before exiting, and the negative answer keeps the camera. While recording, back
	// warns that the video is unsaved, and a second back brings the rating prompt. Confirming the
	// earlier warning releases the video camera and leaves video mode.
	@Test
	public void backAsksBeforeExitingWarnsWhileRecordingAndRatesOnItsTurn() throws Exception {
		camera.onBackPressed();
		assertEquals("Are you sure want to exit?", message());
		button(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(shadowOf(camera.cameraHolder.camera).isReleased());

		tapMode("VIDEO");
		startRecording();
		camera.onBackPressed();
		assertEquals("Video not saved, Are you sure want to exit?", message());
		AlertDialog unsaved = ShadowAlertDialog.getLatestAlertDialog();
		camera.onBackPressed();
		assertEquals("Do you enjoy this app? Please rate it.", message());

		Camera video = camera.legacyCamera;
		unsaved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(video).isReleased());
		assertFalse(camera.isVideoMode);
	}

	/** The 4-argument takePicture is not Robolectric's: this hands over the app's JPEG callback. */
	@Implements(Camera.class)
	public static class Shooter extends ShadowCamera {
		static Camera.PictureCallback jpeg;
		static boolean busy;

		/** A busy camera is one that another app holds. */
		@Implementation
		protected static Camera open(int id) {
			// Throwing from open makes the camera look held elsewhere, the case the activity must
			// survive.
			if (busy)
				throw new RuntimeException("Fail to connect to camera service");
			return ShadowCamera.open(id);
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
			// Only the JPEG callback is kept and nothing is called back, so a picture arrives only
			// when a test calls onPictureTaken.
			Shooter.jpeg = jpeg;
		}
	}

	/** Keeps the angle the app gives the saved video, which Robolectric's recorder drops. */
	@Implements(MediaRecorder.class)
	public static class Recorder extends ShadowMediaRecorder {
		static int hint;

		@Implementation
		protected void setOrientationHint(int degrees) {
			hint = degrees;
		}
	}

	/**
	 * Presses the shutter, lets focus succeed and hands the app's callback the JPEG a back camera
	 * gives for the upright frame: turned back by the sensor's orientation.
	 */
	private Bitmap shoot(Bitmap upright) throws Exception {
		click(R.id.img_Camera);
		Camera device = camera.cameraHolder.camera;
		// The shutter must ask for focus first; completing focus with success is what leads the
		// app to takePicture.
		assertTrue(shadowOf(device).hasRequestedAutoFocus());
		shadowOf(device).invokeAutoFocusCallback(true, device);
		idle();
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(0, info);
		Matrix sensor = new Matrix();
		// Turns the upright frame back by the sensor orientation of 90 degrees, so a 480x640 frame
		// becomes a 640x480 JPEG as a sensor would deliver it.
		sensor.postRotate(-info.orientation);
		Bitmap raw = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), sensor, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		raw.compress(Bitmap.CompressFormat.JPEG, 95, out);
		Shooter.jpeg.onPictureTaken(out.toByteArray(), device);
		return BitmapFactory.decodeFile(GalleryUpdater.getLastPath(camera));
	}

	/** An upright 480x640 frame of one colour under a red band of the given height. */
	private static Bitmap frame(int color, int band) {
		Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		frame.eraseColor(color);
		Canvas canvas = new Canvas(frame);
		// Clipping confines the red fill to the band; a band of 0 gives an empty clip and no red
		// at all.
		canvas.clipRect(0, 0, 480, band);
		canvas.drawColor(Color.RED);
		return frame;
	}

	private void startRecording() {
		// Registers a high-quality profile for camera 0 so recording can be configured, then
		// starts recording and expects the recording toast.
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile
				.createProfile(30, 1, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
		click(R.id.imgVideo);
		assertEquals(camera.getString(R.string.recording), ShadowToast.getTextOfLatestToast());
	}

	private void tapFilter(int page, int item) {
		ViewPager pager = camera.findViewById(R.id.pagerFilter);
		// Items are matched by identity against the pager's live children, because the pager holds
		// only some pages and their child order need not match page order.
		Object wanted = camera.filterGroups.get(page).getItems().get(item);
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = pager.getChildAt(i).findViewById(R.id.grv_filter);
			if (grid.getAdapter().getItem(item) == wanted) {
				grid.performItemClick(null, item, item);
				idle();
				return;
			}
		}
		throw new AssertionError("no page " + page);
	}

	private void tapMode(String name) throws Exception {
		// Clicks every strip entry whose label matches; the blank padding labels never match a
		// mode name.
		for (int i = 0; i < strip().getChildCount(); i++)
			if (label(i).getText().toString().equals(name))
				strip().getChildAt(i).performClick();
		idle();
		// Video mode opens its camera off the main thread, so the test waits until legacyCamera is
		// set.
		if (name.equals("VIDEO"))
			waitFor(() -> camera.legacyCamera != null);
	}

	private void swipe(int dx) throws Exception {
		// Only a down and an up are sent, from mid-width at y 200, with no moves in between.
		int x = camera.getWindow().getDecorView().getWidth() / 2, y = 200;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x + dx, y);
		idle();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Dispatched to the activity, so the event passes through the whole view tree as a real
		// touch does.
		camera.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void drag(View view, float x, float y, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		// Down, one move and up are sent straight to the view 10 ms apart; equal start and end
		// points make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
		idle();
	}

	private static float[] corners(StickerView sticker) throws Exception {
		// corners() is protected, so reflection is used to reach it from the test.
		java.lang.reflect.Method corners = StickerView.class.getDeclaredMethod("corners");
		corners.setAccessible(true);
		return (float[]) corners.invoke(sticker);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, not at its superclasses.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private ViewGroup strip() {
		return camera.findViewById(R.id.scrollViewContrainCategory);
	}

	private TextView label(int i) {
		return strip().getChildAt(i).findViewById(R.id.textViewName);
	}

	private int orange() {
		return camera.getResources().getColor(R.color.orange_light);
	}

	private int filterPages() {
		return ((ViewPager) camera.findViewById(R.id.pagerFilter)).getAdapter().getCount();
	}

	private void click(int id) {
		camera.findViewById(id).performClick();
		idle();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void button(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** For the app's AsyncTasks, which run on real worker threads. */
	private static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 100 rounds of 50 ms, about 5 s in all, running the looper each round so results
		// posted back are delivered. The final assert fails the test on timeout.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
		idle();
	}
}
