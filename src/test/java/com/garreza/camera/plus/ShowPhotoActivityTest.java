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
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
		ScreenSlideImageActivity gallery = Robolectric.buildActivity(ScreenSlideImageActivity.class).setup().get();
		gallery.findViewById(R.id.btn_gallery_edit).performClick();
		Intent edit = shadowOf(gallery).getNextStartedActivity();
		editor = Robolectric.buildActivity(ShowPhotoActivity.class, edit).setup().get();
		ShadowLooper.idleMainLooper();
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
		return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
	}

	private static void tapItem(HListView list, int position) {
		row(list).getChildAt(position).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
	}

	private static boolean reddish(int pixel) {
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	@Test
	public void beforeEditingTheTabsRotateThePhotoOrGoBackToTheCamera() {
		assertEquals(40, shown().getWidth());
		tap(R.id.lnl_close_text);
		Bitmap left = shown();
		assertEquals(30, left.getWidth());
		assertEquals(40, left.getHeight());
		assertTrue(reddish(left.getPixel(15, 35)));
		assertFalse(reddish(left.getPixel(15, 5)));

		tap(R.id.lnl_shape);
		assertTrue(reddish(shown().getPixel(15, 5)));
		assertFalse(reddish(shown().getPixel(15, 35)));

		tap(R.id.lnl_filter);
		assertEquals(MainCameraActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void theDoneTabStartsEditingWithTheFilterList() {
		assertEquals(View.GONE, editor.gpuImageView.getVisibility());
		tap(R.id.lnl_done_sticker);
		assertEquals(R.drawable.custom_menutext,
				shadowOf(((ImageView) editor.findViewById(R.id.img_close_text)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, editor.gpuImageView.getVisibility());
		HListView filters = list(R.id.hlist_filter);
		assertEquals(View.VISIBLE, filters.getVisibility());
		assertEquals(AppUtils.getFilterItems().size(), row(filters).getChildCount());
		assertTrue(row(filters).getChildAt(0).findViewById(R.id.img_filter) instanceof GPUImageView);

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
		input.setText("Hello");
		assertEquals("Hello", text.getText().toString());
		tap(R.id.img_done_editext);

		tap(R.id.row_lnl_text_color);
		tapItem(list(R.id.hlist_crop_bg), 1);
		assertEquals(Color.BLACK, text.getCurrentTextColor());

		tap(R.id.row_lnl_fonttext);
		assertEquals(View.VISIBLE, editor.fontPanel.getVisibility());
		android.graphics.Typeface before = text.getTypeface();
		row(list(R.id.lv_font)).getChildAt(1).findViewById(R.id.tv_nameLeft).performClick();
		assertNotEquals(before, text.getTypeface());

		tap(R.id.row_lnl_delete_text);
		assertNull(text.getParent());
		for (int action : new int[] {R.id.row_lnl_edt_text, R.id.row_lnl_text_color, R.id.row_lnl_fonttext,
				R.id.row_lnl_delete_text}) {
			ShadowToast.reset();
			tap(action);
			assertEquals("Enter text, please!", ShadowToast.getTextOfLatestToast());
		}
		tap(R.id.row_lnl_add_text);
		assertNotNull(editor.currentTextView.getParent());
	}
}
