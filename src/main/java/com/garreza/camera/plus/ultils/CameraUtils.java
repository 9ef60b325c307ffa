package com.garreza.camera.plus.ultils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.animation.AnimationType;
import com.garreza.camera.plus.animation.ViewAnimator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {

	/**
	 * Each label's index is the value callers use to pick a picture size, so keep the order if
	 * entries are added.
	 */
	public static String[] PICTURE_SIZE_LABELS = { "2M pixels(16:9) ",
			"3M pixels(4:3) ", "4M pixels(16:9) ", "5M pixels(4:3) ",
			"6M pixels(16:9)(Default) ", "8M pixels(4:3) " };

	/**
	 * Rounds to the nearest pixel: 10dp at density 1.5 gives 10*1.5+0.5 = 15.5, truncated to 15.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Returns the input bitmap itself when the EXIF orientation is normal or unrecognised, a new
	 * rotated copy for 90/180/270, and null if the file's EXIF cannot be read.
	 */
	public static Bitmap rotateByExif(Bitmap bitmap, String filePath) {
		Bitmap rotatedBitmap = null;

		try {
			int orientation = 0;
			ExifInterface exif = new ExifInterface(filePath);

			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;

				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;

				break;
			default:
				break;
			}

			if (orientation != 0) {
				int width = bitmap.getWidth(), height = bitmap.getHeight();
				Matrix matrix = new Matrix();
				matrix.preRotate(orientation);
				// A 90 or 270 rotation swaps the output's width and height; the source bitmap is
				// not recycled here.
				rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, false);
			} else {
				rotatedBitmap = bitmap;
			}

		} catch (IOException e) {
			rotatedBitmap = null;
		}

		return rotatedBitmap;
	}

	/**
	 * Returns the front-facing constant whenever the device reports a front camera, so the back
	 * camera is chosen only on devices without one.
	 */
	public static int getCameraId(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FRONT) ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: getBackCameraId();
	}

	public static int getBackCameraId() {
		return Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	/**
	 * The pictureFile argument is overwritten; the result depends only on the current time, so two
	 * calls within the same second give the same name.
	 */
	public static File createVideoFile(Context ctx, File pictureFile) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				ctx.getResources().getString(R.string.squarecamera__app_name));

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				// Returns null when the DCIM subfolder cannot be created, after telling the user
				// recording is not possible.
				Toast.makeText(ctx, R.string.cannot_record, Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		pictureFile = new File(mediaStorageDir.getAbsolutePath(),
				new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.m4v'")
						.format(new Date()));

		return pictureFile;
	}

	/**
	 * Rotates the decoded JPEG by the given degrees before saving; the decoded bitmap is recycled
	 * once the rotated copy exists.
	 */
	public static Uri saveJpegBytes(Context ctx, int orientationDegree,
			byte[] bytes, boolean isMirror) {

		Bitmap bitmap = ImageStore.decodeByteArray(ctx, bytes);

		if (orientationDegree != 0) {
			Matrix tempMatrix = new Matrix();
			tempMatrix.postRotate(orientationDegree);
			// Bitmap.createBitmap maps the transformed bounds back to the origin, so this
			// translation does not shift the output.
			tempMatrix.postTranslate(-bitmap.getWidth() / 2,
					-bitmap.getHeight() / 2);

			Bitmap destroyBitmap = bitmap;
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), tempMatrix, false);

			destroyBitmap.recycle();
		}

		return saveBitmap(ctx, bitmap, isMirror);
	}

	/**
	 * Saves, asks the media scanner to index the result, then refreshes the gallery with the file
	 * path resolved from the returned Uri.
	 */
	public static Uri saveBitmap(Context ctx, Bitmap bitmapImage,
			boolean isMirror) {
		Uri savedUri = ImageStore.saveImage(ctx, bitmapImage, isMirror);

		scanMediaFile(ctx, savedUri);

		GalleryUpdater.updateGallery(ctx, getRealPath(ctx, savedUri));

		return savedUri;
	}

	public static void scanMediaFile(Context ctx, Uri uri) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(uri);
		ctx.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Falls back to the Uri's own path when the resolver returns no cursor, e.g. for a file Uri.
	 */
	public static String getRealPath(Context ctx, Uri savedUri) {
		String realPath = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		ContentResolver resolver = ctx.getContentResolver();
		Cursor cursor = resolver.query(savedUri, proj, null, null, null);
		if (cursor == null) {
			realPath = savedUri.getPath();
		} else {
			// MediaStore內取得
			int dataColumn = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Reads only the first row; a saved image Uri points at a single record.
			cursor.moveToFirst();

			realPath = cursor.getString(dataColumn);
			cursor.close();
		}
		return realPath;
	}

	/**
	 * typeIndex selects an AnimationType by declaration order, so reordering that enum changes
	 * which animation plays; the view is hidden when the animation ends.
	 */
	public static void animateIn(View view, int typeIndex) {
		view.setVisibility(View.VISIBLE);
		ViewAnimator.with(AnimationType.values()[typeIndex]).duration(300)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new HideOnEndListener(view))
				.playOn(view);
	}

	/**
	 * Unlike animateIn, the view stays visible after the animation finishes.
	 */
	public static void animateOut(View view, int typeIndex) {
		view.setVisibility(View.VISIBLE);
		ViewAnimator.with(AnimationType.values()[typeIndex]).duration(300)
				.interpolator(new AccelerateDecelerateInterpolator())
				.withListener(new EmptyAnimatorListener())
				.playOn(view);
	}

	public static void bounce(View view) {
		new com.b.a.p(view).a();

	}

	public static void startAnimationRes(Context context, View view,
			int animRes) {
		Animation animation = AnimationUtils.loadAnimation(context, animRes);
		view.startAnimation(animation);
	}

	public static int dpToPxInt(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Scales a value laid out for a 1134-pixel-wide design: 100 at newWidth 567 gives 50.
	 */
	public static int scaleSize(int value, float newWidth) {
		return (int) (value * (newWidth / (double) 1134));
	}

	public static void openMarket(Context c) {

		Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		try {
			c.startActivity(in);
		} catch (ActivityNotFoundException activityNotFoundException) {
			activityNotFoundException.printStackTrace();
		}

	}

	/**
	 * Shows the rating prompt only while the "check" preference is 0; once it is set, or if the
	 * user picks "Later", the app goes to the home screen and the process exits.
	 */
	public static void rateApp(final Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"applecamera", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		SharedPreferences pres = context.getSharedPreferences("applecamera",
				Context.MODE_PRIVATE);
		int show = pres.getInt("check", 0);
		if (show == 0) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			alertDialogBuilder.setMessage("Please go to the Play Store and rate your 5 favorite apps");

			alertDialogBuilder.setNeutralButton("Later",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent i = new Intent(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_HOME);
							context.startActivity(i);
							System.exit(0);

						}
					});
			alertDialogBuilder.setPositiveButton("Yes",
					new RateClickListener(editor, context));

			// create dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
		} else {

			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			context.startActivity(i);
			System.exit(0);

		}
	}

	/**
	 * Torch on or off is applied immediately through setParameters; the camera must already be
	 * open.
	 */
	public static void setTorch(boolean on, Camera camera) {
		Camera.Parameters params;
		params = camera.getParameters();
		if (on) {
			Log.i("info", "torch is turn on!");
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(params);

		} else {
			Log.i("info", "torch is turn off!");
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(params);

		}
	}
}
