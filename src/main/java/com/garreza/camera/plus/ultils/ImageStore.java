package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.garreza.camera.plus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes camera JPEG data and writes pictures into the DCIM/Camera folder.
 */
public class ImageStore {

    /**
     * Decodes the bytes into a mutable bitmap, so stickers can be drawn over it.
     */
    public static Bitmap decodeByteArray(Context ctx, byte[] bytes) {
        // inMutable lets a Canvas draw onto the result; decodeByteArray returns null for data it
        // cannot decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Writes the bitmap, flipped left to right when isMirror is set, as a JPEG named
     * name_save + time under DCIM/Camera/, and returns its file Uri, or null when it cannot be
     * written.
     */
    public static Uri saveImage(Context ctx, Bitmap bitmap, boolean isMirror) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DCIM/Camera/");
        // If the folder cannot be made, opening the file throws and null is returned.
        dir.mkdirs();
        if (isMirror) {
            Matrix matrix = new Matrix();
            // Mirrors left to right; createBitmap moves the result back into place, so width and
            // height stay the same.
            matrix.preScale(-1, 1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, false);
        }
        File file = new File(dir, ctx.getResources().getString(R.string.name_save)
                + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top JPEG setting, giving the largest files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }
}
