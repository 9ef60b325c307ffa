package com.garreza.camera.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

/**
 * Gives Robolectric's emulated device what a phone has and the app needs: OpenGL ES 2 (GPUImage
 * refuses to start without it), a back and a front camera, an accelerometer, and a media store
 * that lists the pictures and videos of DCIM/Camera, newest first.
 */
public class Device {

	public static void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo gl = new ConfigurationInfo();
		// 0x20000 is OpenGL ES 2.0, with the major version in the upper 16 bits of reqGlEsVersion.
		gl.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(gl);
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so id 0 is the back camera and
			// id 1 the front.
			info.facing = id;
			info.orientation = 90;
			ShadowCamera.addCameraInfo(id, info);
		}
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Registered under MediaStore.AUTHORITY, so the app's media store queries reach
		// MediaStoreProvider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** Lets camera 0 zoom in max steps (Robolectric's camera has no zoom); call before the app opens it. */
	public static void zoom(int max) {
		Camera camera = Camera.open(0);
		Camera.Parameters parameters = camera.getParameters();
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", max);
		// Released at once, so the app can open camera 0 itself.
		camera.release();
	}

	public static File cameraFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// mkdirs returns false when the folder already exists, so its result is not checked.
		folder.mkdirs();
		return folder;
	}

	/** Writes a small JPEG of one colour into DCIM/Camera, dated seconds after the epoch. */
	public static File picture(String name, int color, long seconds) throws Exception {
		File file = new File(cameraFolder(), name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The provider sorts and dates files by this time. Seconds become milliseconds here.
		file.setLastModified(seconds * 1000);
		return file;
	}

	/** Writes a 40x30 JPEG into DCIM/Camera, its left half one colour and its right half another. */
	public static File halves(String name, int left, int right) throws Exception {
		File file = new File(cameraFolder(), name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(right);
		// Columns 0 to 19 are the left half of the 40-pixel width.
		for (int x = 0; x < 20; x++)
			for (int y = 0; y < 30; y++)
				bitmap.setPixel(x, y, left);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// No date is set, so the file keeps its write time and lists before files dated by
		// picture().
		return file;
	}

	/** The device's media store: the files of DCIM/Camera, read when asked. */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			// true reports that the provider loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			File[] files = cameraFolder().listFiles();
			// Newest first: b is compared with a, which reverses the order.
			Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
			for (File file : files) {
				// Only .jpg and .mp4 files, in any letter case, are listed. Everything else is
				// skipped.
				boolean image = file.getName().toLowerCase().endsWith(".jpg");
				if (!image && !file.getName().toLowerCase().endsWith(".mp4"))
					continue;
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					switch (projection[i]) {
					// The _ID is the row's position, counted before the row is added: 0 for the
					// newest listed file.
					case MediaStore.Files.FileColumns._ID: row[i] = cursor.getCount(); break;
					case MediaStore.Files.FileColumns.DATA: row[i] = file.getPath(); break;
					// DATE_ADDED is in seconds, so the milliseconds are divided by 1000.
					case MediaStore.Files.FileColumns.DATE_ADDED: row[i] = file.lastModified() / 1000; break;
					case MediaStore.Files.FileColumns.MEDIA_TYPE:
						row[i] = image ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
								: MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
						break;
					case MediaStore.Files.FileColumns.MIME_TYPE: row[i] = image ? "image/jpeg" : "video/mp4"; break;
					// Any other requested column, such as a display name, gets the file name.
					default: row[i] = file.getName();
					}
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
