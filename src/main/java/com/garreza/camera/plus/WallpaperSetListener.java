package com.garreza.camera.plus;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

/**
 * Dialog button handler that decodes the currently shown photo from its file path and installs it
 * as the device wallpaper.
 */
class WallpaperSetListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    WallpaperSetListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Bitmap bitmap = BitmapFactory.decodeFile(activity.currentPhoto.getPath());
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        try {
            // Only IOException is caught, so any other failure here still reaches the caller.
            wallpaperManager.setBitmap(bitmap);
            // Each outcome shows a short toast, success or failure, and the dialog is left for the
            // platform to close.
            Toast.makeText(activity, "Wallpaper Set Successfully!!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Setting WallPaper Failed!!", Toast.LENGTH_SHORT).show();
        }
    }
}
