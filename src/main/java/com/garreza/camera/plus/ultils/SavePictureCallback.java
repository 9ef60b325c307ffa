package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Turns the camera's JPEG into the saved picture: rotated upright, filtered when the live filter
 * is to be kept, cut square in square mode, with the stickers drawn over it. The picture is then
 * shown on the gallery button and for a second full size, and the preview starts again.
 */
public class SavePictureCallback implements Camera.PictureCallback, Runnable {
	private static final int SHOW_PICTURE_MS = 1000;

	private final Context context;
	private final GPUImage gpuImage;
	private final int degrees;
	private final ImageView galleryButton;
	private final SharedPreferences prefs;
	private final int topBarHeight;
	private final Matrix transformMatrix;
	private final boolean isSquareMode;
	private final Bitmap snapshot;
	private final RelativeLayout pictureLayout;
	private final ImageView pictureView;

	public SavePictureCallback(Context context, GPUImage gpuImage, int degrees,
			ImageView galleryButton, SharedPreferences prefs, int mode,
			int topBarHeight, Matrix transformMatrix, boolean isSquareMode,
			Bitmap snapshot, RelativeLayout pictureLayout, ImageView pictureView) {
		this.context = context;
		this.gpuImage = gpuImage;
		this.degrees = degrees;
		this.galleryButton = galleryButton;
		this.prefs = prefs;
		this.topBarHeight = topBarHeight;
		this.transformMatrix = transformMatrix;
		this.isSquareMode = isSquareMode;
		this.snapshot = snapshot;
		this.pictureLayout = pictureLayout;
		this.pictureView = pictureView;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap bitmap = ImageStore.decodeByteArray(context, data);
		// A copy, so postRotate leaves the shared transformMatrix as it is; the transform applies
		// first, then the rotation.
		Matrix matrix = new Matrix(transformMatrix);
		matrix.postRotate(degrees);
		// Filtering smooths the resampled pixels; at 90 or 270 degrees width and height swap.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		// Off unless "save_with_filter" has been stored as true.
		if (prefs.getBoolean("save_with_filter", false)) {
			bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
		}

		// The sticker layer is as wide as the screen, so screen pixels scale to picture pixels by
		// the width ratio.
		float scale = (float) bitmap.getWidth() / snapshot.getWidth();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int left = 0;
		int top = 0;
		if (isSquareMode) {
			// The square starts below the top bar, as the covers show it on screen.
			width = Math.min(width, height);
			height = width;
			// Centres the square across; when width is the smaller side, left is 0.
			left = (bitmap.getWidth() - width) / 2;
			// Capped so the square never runs past the bottom. E.g. 3024 x 4032 at scale 2.8 with
			// a 150 px bar gives top 420, within the 1008 allowed.
			top = Math.min((int) (topBarHeight * scale), bitmap.getHeight() - height);
		}

		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		// Negative offsets bring the crop area to the canvas origin.
		canvas.drawBitmap(bitmap, -left, -top, null);
		Matrix stickerMatrix = new Matrix();
		stickerMatrix.setScale(scale, scale);
		// Stickers are scaled first, then shifted by the photo's crop offset, so they stay where
		// they were on screen.
		stickerMatrix.postTranslate(-left, -top);
		canvas.drawBitmap(snapshot, stickerMatrix, null);

		CameraUtils.saveBitmap(context, picture, false);

		galleryButton.setImageBitmap(picture);
		pictureView.setImageBitmap(picture);
		pictureLayout.setVisibility(View.VISIBLE);
		// run() hides the picture after one second; postDelayed runs it on the UI thread.
		pictureLayout.postDelayed(this, SHOW_PICTURE_MS);

		// The camera stops its preview after taking a picture, so it has to be restarted here.
		camera.startPreview();
	}

	// Hides the full-size picture again.
	@Override
	public void run() {
		pictureLayout.setVisibility(View.GONE);
	}
}
