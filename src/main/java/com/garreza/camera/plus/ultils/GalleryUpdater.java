/*
 * Static accessors over one private SharedPreferences file, where each getter passes its own
 * default so nothing has to be written before the first read. Setters use apply(), which updates
 * the in-memory values at once and writes to disk in the background, so a read right after a write
 * already sees the new value. updateGallery combines setLastPath with a media scan of the same
 * path.
 */
package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;

/**
 * The camera's stored settings, all in the "applecamera" preferences: the self-timer, the shot
 * counter, the picture size, the three settings toggles (the first is the shutter sound) and the
 * path of the last saved picture.
 */
public class GalleryUpdater {
    /**
     * Renaming the file or any key below makes previously stored values unreachable, and reads
     * fall back to their defaults.
     */
    private static final String PREFS = "applecamera";
    private static final String KEY_TIMER = "timer";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_SIZE = "picture_size";
    private static final String KEY_SETTING_ONE = "sound_take_camera";
    private static final String KEY_SETTING_TWO = "setting_two";
    private static final String KEY_SETTING_THREE = "setting_three";
    private static final String KEY_LAST_PATH = "last_path";
    /**
     * "6M pixels(16:9)(Default)" in CameraUtils.PICTURE_SIZE_LABELS.
     */
    private static final int DEFAULT_SIZE_INDEX = 4;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getTimer(Context context) {
        // 0 when no timer was ever stored.
        return prefs(context).getInt(KEY_TIMER, 0);
    }

    public static void setTimer(Context context, int seconds) {
        prefs(context).edit().putInt(KEY_TIMER, seconds).apply();
    }

    public static void setCounter(Context context, int counter) {
        prefs(context).edit().putInt(KEY_COUNTER, counter).apply();
    }

    public static int getSelectedSizeIndex(Context context) {
        // Falls back to index 4 until a size is stored through setSettingItem.
        return prefs(context).getInt(KEY_SIZE, DEFAULT_SIZE_INDEX);
    }

    /**
     * Writes the same key that getSelectedSizeIndex reads.
     */
    public static void setSettingItem(Context context, int index) {
        prefs(context).edit().putInt(KEY_SIZE, index).apply();
    }

    public static boolean getSettingOne(Context context) {
        return prefs(context).getBoolean(KEY_SETTING_ONE, false);
    }

    public static void setSettingOne(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_SETTING_ONE, on).apply();
    }

    public static boolean getSettingTwo(Context context) {
        return prefs(context).getBoolean(KEY_SETTING_TWO, false);
    }

    public static void setSettingTwo(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_SETTING_TWO, on).apply();
    }

    public static boolean getSettingThree(Context context) {
        return prefs(context).getBoolean(KEY_SETTING_THREE, false);
    }

    public static void setSettingThree(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_SETTING_THREE, on).apply();
    }

    public static String getLastPath(Context context) {
        // Returns an empty string rather than null before any picture was recorded.
        return prefs(context).getString(KEY_LAST_PATH, "");
    }

    public static void setLastPath(Context context, String path) {
        prefs(context).edit().putString(KEY_LAST_PATH, path).apply();
    }

    /**
     * Records the file as the last saved picture and asks the media scanner to index it.
     */
    public static void updateGallery(Context context, String path) {
        // The path is stored before scanning, so getLastPath returns it even while the scan is
        // still running.
        setLastPath(context, path);
        // A null MIME type array lets the scanner infer the type from the file extension; the
        // callback does nothing, so completion is not observed here.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCallback());
    }
}
