/*
 * Robolectric tests of ShowPhotoActivity with native graphics, so bitmaps hold real pixels. Every
 * editor is opened the way a person opens it, through the gallery viewer's edit button, so it gets
 * the intent the gallery builds. The picture is 40 by 30 when shown, with a red left half and a
 * blue right half, and reddish samples it to tell which way it was turned. Most helpers click and
 * then idle the main looper, so posted work has run before the asserts. The tests also read the
 * activity's own fields (gpuImageView, imageContainer, currentTextView and others) to check its
 * state.
 */
package com.garreza.camera.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.camera.plus.adapter.ShapeAdapter;
import com.garreza.camera.plus.model.FilterItem;
import com.garreza.camera.plus.ultils.AppUtils;
import com.garreza.camera.plus.ultils.FilterFactory;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The photo editor, opened by the gallery viewer's edit button on a picture of DCIM/Camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPhotoActivityTest {
	private File photo;
	private ShowPhotoActivity editor;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		photo = Device.halves("a.jpg", Color.RED, Color.BLUE);
		editor = open();
	}

	/** Opens the editor as a person does: the gallery viewer's edit button on the shown picture. */
	private static ShowPhotoActivity open() {
		ScreenSlideImageActivity gallery = Robolectric.buildActivity(ScreenSlideImageActivity.class).setup().get();
		gallery.findViewById(R.id.btn_gallery_edit).performClick();
		Intent edit = shadowOf(gallery).getNextStartedActivity();
		ShowPhotoActivity editor = Robolectric.buildActivity(ShowPhotoActivity.class, edit).setup().get();
		// Work posted while the editor is set up runs here, before any test reads its views.
		ShadowLooper.idleMainLooper();
		return editor;
	}

	private void tap(int id) {
		editor.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private HListView list(int id) {
		return editor.findViewById(id);
	}

	/** The views the list shows, in order (the list holds them in a scrolling row). */
	private static ViewGroup row(HListView list) {
		// This depends on the list having been laid out. Before that, getChildAt(0) is null and
		// the cast chain throws.
		return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
	}

	private static void tapItem(HListView list, int position) {
		row(list).getChildAt(position).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same point 10 ms apart make a tap, not a drag. The point (5, 5)
		// lies inside any view at least 6 pixels wide.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
	}

	/** The picture a GPU view was given (GPUImage keeps it; its renderer is out of reach here). */
	private static Bitmap picture(GPUImageView view) {
		// The private fields are read by name, so a renamed field in the GPUImage library breaks
		// this helper.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mGPUImage"), "mCurrentBitmap");
	}

	private static boolean reddish(int pixel) {
		// These bounds allow near-red colours. For example, (230, 10, 20) counts as reddish, while
		// pure blue (0, 0, 255) and white (255, 255, 255) do not.
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	@Test
	public void beforeEditingTheTabsRotateThePhotoOrGoBackToTheCamera() {
		assertEquals(40, shown().getWidth());
		// Before editing, this tab turns the photo one way. The red left half ends up at the
		// bottom, so the turn is counter-clockwise.
		tap(R.id.lnl_close_text);
		Bitmap left = shown();
		assertEquals(30, left.getWidth());
		assertEquals(40, left.getHeight());
		assertTrue(reddish(left.getPixel(15, 35)));
		assertFalse(reddish(left.getPixel(15, 5)));
		ImageView view = editor.findViewById(R.id.iv_photo);
		RectF drawn = new RectF(0, 0, 30, 40);
		view.getImageMatrix().mapRect(drawn);
		// The drawn rectangle, mapped through the image matrix, must be centred in the view to
		// within one pixel.
		assertEquals(view.getWidth() / 2f, drawn.centerX(), 1);
		assertEquals(view.getHeight() / 2f, drawn.centerY(), 1);

		editor = open();
		// In a fresh editor the shape tab turns the other way and puts red at the top. The
		// close-text tab then brings it back to 40 wide with red on the left.
		tap(R.id.lnl_shape);
		assertEquals(30, shown().getWidth());
		assertTrue(reddish(shown().getPixel(15, 5)));
		assertFalse(reddish(shown().getPixel(15, 35)));
		tap(R.id.lnl_close_text);
		assertEquals(40, shown().getWidth());
		assertTrue(reddish(shown().getPixel(5, 15)));

		// Before editing, the filter tab leaves for the camera instead of filtering.
		tap(R.id.lnl_filter);
		assertEquals(MainCameraActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void theDoneTabStartsEditingWithTheFilterList() {
		assertEquals(View.GONE, editor.gpuImageView.getVisibility());
		tap(R.id.lnl_done_sticker);
		// After Done, the four tabs swap to the text, sticker, filter and shape icons; each icon
		// is checked by the resource it was made from.
		int[] tabs = {R.id.img_close_text, R.id.img_done, R.id.img_filter, R.id.img_shape};
		int[] icons = {R.drawable.custom_menutext, R.drawable.custom_menusticker, R.drawable.custom_menufilter,
				R.drawable.custom_menushape};
		for (int i = 0; i < 4; i++)
			assertEquals(icons[i], shadowOf(((ImageView) editor.findViewById(tabs[i])).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, editor.gpuImageView.getVisibility());
		HListView filters = list(R.id.hlist_filter);
		assertEquals(View.VISIBLE, filters.getVisibility());
		assertEquals(AppUtils.getFilterItems().size(), row(filters).getChildCount());
		// Item 5's thumbnail is as wide as the image container, and it is the same Bitmap object
		// the main GPU view holds.
		Bitmap thumbnail = picture(row(filters).getChildAt(5).findViewById(R.id.img_filter));
		assertEquals(editor.imageContainer.getWidth(), thumbnail.getWidth());
		assertTrue(reddish(thumbnail.getPixel(thumbnail.getWidth() / 8, thumbnail.getHeight() / 2)));
		assertSame(thumbnail, picture(editor.gpuImageView));
		int last = row(filters).getChildCount() - 1;
		// A null convertView makes the adapter build a new view for the last position. Its GPU
		// view must carry the same filter class that FilterFactory makes for that item's type.
		View again = filters.getAdapter().getView(last, null, filters);
		assertEquals(FilterFactory.createFilter(editor, AppUtils.getFilterItems().get(last).getType()).getClass(),
				((GPUImageView) again.findViewById(R.id.img_filter)).getFilter().getClass());

		// Once editing, the filter tab switches the mode to "filter" instead of finishing.
		tap(R.id.lnl_filter);
		assertFalse(editor.isFinishing());
		assertEquals("filter", editor.editMode);
	}

	@Test
	public void textIsAddedEditedColouredStyledAndDeleted() {
		tap(R.id.lnl_done_sticker);
		tap(R.id.lnl_close_text);
		TextView text = editor.currentTextView;
		assertSame(editor.imageContainer, text.getParent());

		tap(R.id.row_lnl_edt_text);
		EditText input = editor.findViewById(R.id.edt_text);
		assertEquals(text.getText().toString(), input.getText().toString());
		// Typing in the input updates the placed text at once, before the done button is pressed.
		input.setText("Hello");
		assertEquals("Hello", text.getText().toString());
		tap(R.id.img_done_editext);

		tap(R.id.row_lnl_text_color);
		// Item 1 of the colour list is black.
		tapItem(list(R.id.hlist_crop_bg), 1);
		assertEquals(Color.BLACK, text.getCurrentTextColor());

		tap(R.id.row_lnl_fonttext);
		assertEquals(View.VISIBLE, editor.fontPanel.getVisibility());
		float width = text.getPaint().measureText("Hello");
		row(list(R.id.lv_font)).getChildAt(0).findViewById(R.id.tv_nameLeft).performClick();
		// Picking the first font must change the measured width of "Hello" by more than half a
		// pixel.
		assertNotEquals(width, text.getPaint().measureText("Hello"), 0.5f);

		tap(R.id.row_lnl_delete_text);
		assertNull(text.getParent());
		for (int action : new int[] {R.id.row_lnl_edt_text, R.id.row_lnl_text_color, R.id.row_lnl_fonttext,
				R.id.row_lnl_delete_text}) {
			// The toasts are cleared first, so each asserted toast comes from this tap alone.
			ShadowToast.reset();
			tap(action);
			assertEquals("Enter text, please!", ShadowToast.getTextOfLatestToast());
		}
		// After a delete, the add action places a new text and makes it current.
		tap(R.id.row_lnl_add_text);
		assertNotNull(editor.currentTextView.getParent());
	}

	@Test
	public void stickersComeByCategoryAndAreTintedFadedRotatedAndRemoved() {
		tap(R.id.lnl_done_sticker);
		// The first tap on this tab starts editing; the second opens the sticker strip.
		tap(R.id.lnl_done_sticker);
		HListView strip = list(R.id.hlist_crop_bg);
		// The strip first shows 6 categories. Category 1 holds 3 stickers, and the back button
		// returns to the 6 categories.
		assertEquals(6, row(strip).getChildCount());
		tapItem(strip, 1);
		assertEquals(3, row(strip).getChildCount());
		tap(R.id.img_back_bg);
		assertEquals(6, row(strip).getChildCount());
		tapItem(strip, 1);
		int count = editor.imageContainer.getChildCount();
		tapItem(strip, 0);
		assertEquals(count + 1, editor.imageContainer.getChildCount());
		ImageView sticker = (ImageView) editor.imageContainer.getChildAt(count);
		assertEquals(48, sticker.getDrawable().getIntrinsicWidth());
		// Putting the two-colour photo into the sticker lets its rotation be checked by pixels.
		sticker.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
		touch(sticker);
		tap(R.id.lnl_rotateRightShape);
		tap(R.id.lnl_rotateRightShape);
		Bitmap turned = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
		// Two right turns make 180 degrees. The 40-wide picture keeps its width, and its red left
		// half moves to the right (x 35).
		assertEquals(40, turned.getWidth());
		assertTrue(reddish(turned.getPixel(35, 15)));
		assertFalse(reddish(turned.getPixel(5, 15)));

		touch(sticker);
		assertEquals(View.VISIBLE, editor.colorLayout.getVisibility());
		// Colour item 2 is colorff2121, applied with SRC_ATOP.
		tapItem(editor.shapeColorListView, 2);
		int red = editor.getColor(R.color.colorff2121);
		assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), sticker.getColorFilter());
		((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(5);
		assertEquals(0.5f, sticker.getAlpha(), 0.01f);
		Bitmap before = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
		tap(R.id.lnl_rotateLeftShape);
		Bitmap left = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
		// Each turn replaces the drawable's bitmap with a different Bitmap object.
		assertNotEquals(before, left);
		tap(R.id.lnl_rotateRightShape);
		assertNotEquals(left, ((BitmapDrawable) sticker.getDrawable()).getBitmap());

		tap(R.id.lnl_removeShape);
		assertNull(sticker.getParent());
		// Removing a sticker hides the colour panel and resets the strip to its 6 categories.
		assertEquals(View.GONE, editor.colorLayout.getVisibility());
		assertEquals(6, row(strip).getChildCount());
	}

	@Test
	public void aShapeIsLaidOverThePhotoTintedAndRemoved() {
		tap(R.id.lnl_done_sticker);
		tap(R.id.lnl_shape);
		HListView strip = list(R.id.hlist_crop_bg);
		int shapes = AppUtils.getShapeItems().size();
		assertEquals(shapes, row(strip).getChildCount());
		tapItem(strip, 1);
		ImageView shape = editor.shapeOverlay;
		assertSame(editor.imageContainer, shape.getParent());
		// The overlay spans the full width of the container.
		assertEquals(editor.imageContainer.getWidth(), shape.getWidth());

		touch(shape);
		// Touching the overlay hides colorContainer while the shape's colour list is in use.
		assertEquals(View.GONE, editor.colorContainer.getVisibility());
		// Colour item 3 is color2b5ca9.
		tapItem(editor.shapeColorListView, 3);
		int blue = editor.getColor(R.color.color2b5ca9);
		assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP), shape.getColorFilter());
		// Done keeps the overlay in place, brings colorContainer back, and leaves the strip on the
		// shape list.
		tap(R.id.lnl_doneShape);
		assertSame(editor.imageContainer, shape.getParent());
		assertEquals(View.VISIBLE, editor.colorContainer.getVisibility());
		assertEquals(shapes, row(strip).getChildCount());

		touch(shape);
		tap(R.id.lnl_removeShape);
		assertNull(shape.getParent());
		assertEquals(shapes, row(strip).getChildCount());
		// saveThumbnail works on an adapter with an empty list and still returns a result.
		assertNotNull(new ShapeAdapter(new ArrayList<>(), editor).saveThumbnail(shown()));
	}

	@Test
	public void eachFilterTappedGoesOnTheGpuViewAndStartsItsCapture() throws Exception {
		List<Runnable> tasks = new ArrayList<>();
		// Queued AsyncTasks are collected instead of run, so one capture task per tap can be
		// counted.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		tap(R.id.lnl_done_sticker);
		List<FilterItem> items = AppUtils.getFilterItems();
		for (int i = 0; i < items.size(); i++) {
			tapItem(list(R.id.hlist_filter), i);
			// The filter name is the failure message, so a mismatch names the filter.
			assertEquals(items.get(i).getName(), FilterFactory.createFilter(editor, items.get(i).getType()).getClass(),
					editor.gpuImageView.getFilter().getClass());
		}
		assertTrue(editor.filterCaptured);
		assertEquals(items.size(), tasks.size());
		// The first capture runs on a worker, as a device runs it, until gpuImageView.capture waits for a frame.
		List<Throwable> thrown = new ArrayList<>();
		// The task runs on a real thread, and its stack is sampled for up to 10 seconds until it
		// waits in Semaphore.acquire. If the thread dies first, the loop ends and the stack check
		// below fails with that stack as its message.
		Thread worker = new Thread(tasks.get(0));
		worker.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		worker.start();
		String stack = "";
		for (long end = System.currentTimeMillis() + 10000; worker.isAlive() && System.currentTimeMillis() < end
				&& !stack.contains("Semaphore.acquire");) {
			stack = Arrays.toString(worker.getStackTrace());
		}
		// The interrupt frees the thread from its wait so that join can return.
		worker.interrupt();
		worker.join(10000);
		assertFalse(worker.isAlive());
		// An empty list means the worker threw nothing uncaught.
		assertEquals(new ArrayList<>(), thrown);
		assertTrue(stack, stack.contains("GPUImageView.capture"));
	}

	@Test
	public void saveWritesTheCompositionOverThePictureAndOpensTheShareScreen() throws Exception {
		byte[] original = Files.readAllBytes(photo.toPath());
		tap(R.id.lnl_done_sticker);
		// In edit mode this tab adds a text, so the save has an overlay to compose.
		tap(R.id.lnl_close_text);
		tap(R.id.img_save);
		// The save overwrites the same file in place.
		assertFalse(Arrays.equals(original, Files.readAllBytes(photo.toPath())));
		Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
		int side = editor.imageContainer.getWidth();
		assertEquals(side, saved.getWidth());
		assertEquals(side, saved.getHeight());
		// The saved image is a square as wide as the container. Red is sampled at one eighth of
		// the width and half the height, inside the left half of the picture.
		assertTrue(reddish(saved.getPixel(side / 8, side / 2)));
		// A red plus blue sum under 40 means the top-left corner is near black, not a photo
		// colour.
		assertTrue(Color.red(saved.getPixel(2, 2)) + Color.blue(saved.getPixel(2, 2)) < 40);

		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(photo.getAbsolutePath(), share.getStringExtra("image"));
		ShareImageActivity screen = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
		ImageView shown = screen.findViewById(R.id.img_share_photo);
		// The share screen shows the saved, container-sized image, not the 40-wide original.
		assertEquals(side, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		photo.delete();
		// With the file and its folder gone, the next save fails. It shows a toast and starts
		// nothing.
		photo.getParentFile().delete();
		tap(R.id.img_save);
		assertEquals("Picture was not saved.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void backWhileEditingAsksBeforeLeaving() {
		tap(R.id.lnl_done_sticker);
		editor.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button only closes the dialog; the editor stays open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());

		editor.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(MainCameraActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void withTwoTextsTheTouchedOneIsEditedColouredAndDeleted() {
		tap(R.id.lnl_done_sticker);
		tap(R.id.lnl_close_text);
		TextView first = editor.currentTextView;
		tap(R.id.row_lnl_add_text);
		TextView second = editor.currentTextView;
		// Touching the first text makes it current again, so the edit, colour and delete below act
		// on it and not on the newer second one.
		touch(first);
		tap(R.id.row_lnl_edt_text);
		((EditText) editor.findViewById(R.id.edt_text)).setText("First");
		tap(R.id.img_done_editext);
		tap(R.id.row_lnl_text_color);
		tapItem(list(R.id.hlist_crop_bg), 1);
		tap(R.id.row_lnl_delete_text);
		assertEquals("First", first.getText().toString());
		assertEquals(Color.BLACK, first.getCurrentTextColor());
		assertNull(first.getParent());
		assertNotEquals("First", second.getText().toString());
		// The untouched text keeps its default white colour and stays in the container.
		assertEquals(Color.WHITE, second.getCurrentTextColor());
		assertSame(editor.imageContainer, second.getParent());
	}

	@Test
	public void theTextDialogsFontButtonLeavesTheKeyboardDown() {
		editor.bubbleInputDialog.show();
		editor.bubbleInputDialog.findViewById(R.id.lnl_fonttext).performClick();
		// Clicking the dialog's font button must leave the soft keyboard hidden.
		assertFalse(shadowOf(editor.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}

	@Test
	public void theShapeListKeepsOneOverlayAndItsFirstItemTakesItAway() {
		tap(R.id.lnl_done_sticker);
		tap(R.id.lnl_shape);
		HListView strip = list(R.id.hlist_crop_bg);
		int count = editor.imageContainer.getChildCount();
		tapItem(strip, 1);
		ImageView first = editor.shapeOverlay;
		// A second shape takes the place of the first, so the container gains one child in all.
		tapItem(strip, 2);
		assertNull(first.getParent());
		assertEquals(count + 1, editor.imageContainer.getChildCount());
		// Item 0 removes the overlay and brings the child count back to its count before any shape
		// was added.
		tapItem(strip, 0);
		assertEquals(count, editor.imageContainer.getChildCount());
	}
}
