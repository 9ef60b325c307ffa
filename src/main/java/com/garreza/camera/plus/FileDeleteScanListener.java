package com.garreza.camera.plus;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Scan callback that removes the media store entry for a file and then deletes the file itself.
 */
class FileDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ScreenSlideImageActivity activity;
    final Context context;
    final File file;

    FileDeleteScanListener(ScreenSlideImageActivity screenSlideImageActivity, Context context, File file) {
        this.activity = screenSlideImageActivity;
        this.context = context;
        this.file = file;
    }

    public void onScanCompleted(String path, Uri uri) {
        // The scanner passes a null uri when the file has no entry, and then only the file is
        // deleted.
        if (uri != null) {
            this.context.getContentResolver().delete(uri, null, null);
        }
        // The return value is ignored, so a failed delete is still logged as done.
        this.file.delete();
        System.out.println("file Deleted :" + this.file.getPath());
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
